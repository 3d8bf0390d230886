package com.bralelor.android.data.model;

/**
 * Body of the sign-up request; the FCM token lets the server push to this device.
 */
public class SignUpRequest {

    private String nameSurname;
    private String email;
    private String password;
    private String fcmToken;

    /**
     * All four arguments are Strings, so a wrong order still compiles. Keep nameSurname, email,
     * password, fcmToken.
     */
    public SignUpRequest(String nameSurname, String email, String password, String fcmToken) {
        this.nameSurname = nameSurname;
        this.email = email;
        this.password = password;
        this.fcmToken = fcmToken;
    }
}
