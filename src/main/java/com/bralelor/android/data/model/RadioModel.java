package com.bralelor.android.data.model;

/**
 * A radio station; imageLink is a file name under the resource URL, while streamLink is an
 * absolute URL played as is.
 */
public class RadioModel {

    private int id;
    private String title;
    private String imageLink;
    private String streamLink;

    /**
     * Gson fills the fields by name. Missing strings stay null and a missing id stays 0.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getStreamLink() {
        return streamLink;
    }
}
