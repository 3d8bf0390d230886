package com.bralelor.android.data.model;

/**
 * Body of the email sign-in request; the FCM token lets the server push to this device.
 */
public class SignInRequest {

    private String email;
    private String password;
    private String fcmToken;

    /**
     * All three arguments are Strings, so a wrong order still compiles. Keep email, password,
     * fcmToken.
     */
    public SignInRequest(String email, String password, String fcmToken) {
        this.email = email;
        this.password = password;
        this.fcmToken = fcmToken;
    }
}
