package com.bralelor.android.data.model;

/**
 * A sub-category of a category; posts are listed by its id.
 */
public class SubCategory {

    /**
     * Gson fills id and title by name; a missing id stays 0.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
