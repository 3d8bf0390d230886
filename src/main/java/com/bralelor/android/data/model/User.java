package com.bralelor.android.data.model;

/**
 * The signed-in user's profile as the server returns it.
 */
public class User {

    /**
     * Missing keys stay null or 0; id is filled but has no getter.
     */
    private int id;
    private String nameSurname;
    private String email;

    public String getNameSurname() {
        return nameSurname;
    }

    public String getEmail() {
        return email;
    }
}
