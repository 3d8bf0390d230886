package com.bralelor.android.data.model;

/**
 * Body of the update-user request; the name is the only editable profile field.
 */
public class UpdateUserRequest {

    private String nameSurname;

    /**
     * Sent under the nameSurname key, which is the field name.
     */
    public UpdateUserRequest(String nameSurname) {
        this.nameSurname = nameSurname;
    }
}
