package com.bralelor.android.data.remote;

/**
 * The envelope around every server answer; error is true when the request failed, and message
 * then says why (on success it may carry a text for the user too).
 */
public class ApiResponse<T> {

    /**
     * There are no setters, so these fields are set only when a server answer is read into this
     * class.
     */
    private boolean error;
    private String message;
    private T data;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
