package com.bralelor.android.data.model;

/**
 * Body of the change-password request; the old password must match before the new one is set.
 */
public class RefreshPasswordRequest {

    private String oldPassword;
    private String newPassword;

    /**
     * Sent under the keys oldPassword and newPassword, so the field names must match the server's.
     */
    public RefreshPasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
