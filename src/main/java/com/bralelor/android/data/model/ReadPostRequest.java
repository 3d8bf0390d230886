package com.bralelor.android.data.model;

/**
 * Body of the read-post request; the user comes from the session token, so only the
 * post id is sent.
 */
public class ReadPostRequest {

    private int postId;

    /**
     * Sent under the "postId" key, which is the field name.
     */
    public ReadPostRequest(int postId) {
        this.postId = postId;
    }
}
