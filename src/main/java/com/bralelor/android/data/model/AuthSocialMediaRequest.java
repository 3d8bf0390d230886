package com.bralelor.android.data.model;

/**
 * Body of the Google and Facebook sign-in requests: the provider's token plus this device's FCM
 * token.
 */
public class AuthSocialMediaRequest {

    private String accessToken;
    private String fcmToken;

    /**
     * Gson writes the field names as the JSON keys, so renaming them changes the request.
     */
    public AuthSocialMediaRequest(String accessToken, String fcmToken) {
        this.accessToken = accessToken;
        this.fcmToken = fcmToken;
    }
}
