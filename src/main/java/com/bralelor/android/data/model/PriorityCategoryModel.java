package com.bralelor.android.data.model;

import java.util.ArrayList;

/**
 * A sub-category shown on the home screen with its posts; id is the sub-category's id, used to
 * load its full post list.
 */
public class PriorityCategoryModel {

    private int id;
    private String title;
    private ArrayList<PostModel> postList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null, not empty, when the response has no postList key.
     */
    public ArrayList<PostModel> getPostList() {
        return postList;
    }
}
