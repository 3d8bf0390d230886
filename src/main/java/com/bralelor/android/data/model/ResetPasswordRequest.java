package com.bralelor.android.data.model;

/**
 * Body of the reset-password request: the emailed reset code (token) proves the address.
 */
public class ResetPasswordRequest {

    private String email;
    private String token;
    private String newPassword;

    /**
     * All three arguments are Strings, so a wrong order still compiles. Keep email, token,
     * newPassword.
     */
    public ResetPasswordRequest(String email, String token, String newPassword) {
        this.email = email;
        this.token = token;
        this.newPassword = newPassword;
    }
}
