package com.bralelor.android.data.model;

import java.util.ArrayList;

/**
 * A post; liked and favorited are for the caller's session, and the setters let the app flip
 * them after a successful toggle without reloading the post.
 */
public class PostModel {

    private int id;
    private String title;
    private String content;
    private String date;
    private String postUrl;
    /**
     * Not changed by setLiked; it stays as loaded.
     */
    private int likeCount;
    private boolean liked;
    private boolean favorited;
    /**
     * Both lists are null, not empty, when their key is absent from the response.
     */
    private ArrayList<PostResourceModel> resourceList;
    private ArrayList<Category> categoryList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Changes only this object; the server and likeCount are left as they are.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public ArrayList<PostResourceModel> getResourceList() {
        return resourceList;
    }

    public ArrayList<Category> getCategoryList() {
        return categoryList;
    }
}
