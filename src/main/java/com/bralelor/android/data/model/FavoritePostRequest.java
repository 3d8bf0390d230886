package com.bralelor.android.data.model;

/**
 * Body of the favorite-post request; the user comes from the session token, so only the
 * post id is sent.
 */
public class FavoritePostRequest {

    private int postId;

    /**
     * Sent under the "postId" key, which is the field name.
     */
    public FavoritePostRequest(int postId) {
        this.postId = postId;
    }
}
