package com.bralelor.android.data.model;

/**
 * The JSON "data" of a publish_post push message; it comes from FCM, not from the API.
 */
public class NotificationModel {

    /**
     * Gson fills both from keys of the same name; absent keys stay null.
     */
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
