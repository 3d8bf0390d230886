package com.bralelor.android.data.model;

/**
 * A top-level category; subCategory is set only when the category comes inside a post's
 * categoryList, to name the post's sub-category.
 */
public class Category {

    /**
     * Gson fills these by field name. A missing id stays 0 and a missing subCategory stays null.
     */
    private int id;
    private String title;
    private String imageUrl;
    private SubCategory subCategory;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A file name under the resource URL, not an absolute address.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }
}
