package com.bralelor.android.data.model;

/**
 * Body of the forget-password request: the address the reset code is sent to.
 */
public class ForgetPasswordRequest {

    private String email;

    /**
     * Sent under the "email" key, so the field name must match the server's.
     */
    public ForgetPasswordRequest(String email) {
        this.email = email;
    }
}
