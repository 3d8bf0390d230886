package com.bralelor.android.data.model;

/**
 * Body of the like-post request; the user comes from the session token, so only the
 * post id is sent.
 */
public class LikePostRequest {

    private int postId;

    /**
     * Sent under the "postId" key, which is the field name.
     */
    public LikePostRequest(int postId) {
        this.postId = postId;
    }
}
