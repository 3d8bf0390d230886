package com.bralelor.android.data.model;

/**
 * Answer of the social-media sign-in request: the session token the app stores for later requests.
 */
public class AuthSocialMediaResponse {

    /**
     * Null when the response has no tokenId key.
     */
    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }
}
