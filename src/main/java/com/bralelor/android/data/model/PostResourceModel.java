package com.bralelor.android.data.model;

/**
 * A file attached to a post; resType is a MIME type ("image/png", "application/pdf") and
 * filename a name under the resource URL.
 */
public class PostResourceModel {

    /**
     * Gson fills both by field name; an omitted key stays null.
     */
    private String resType;
    private String filename;

    public String getResType() {
        return resType;
    }

    public String getFilename() {
        return filename;
    }
}
