/*
 * Part of the stand-in for the app's back-end server (its REST API and file host), which is not
 * available here. This class is the shape of the seed file, stubs/backend/seed.json, as Gson reads it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The data the server starts from. Content is read-only; users grow by sign-up and social sign-in.
 */
final class Seed {

    List<Category> categories = new ArrayList<>();
    List<SubCategory> subCategories = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    /** Sub-category ids shown as the home screen's priority categories, in this order. */
    List<Integer> priorityCategoryIds = new ArrayList<>();
    /** Served as they are: {id, title, questionList}. */
    List<JsonObject> quizzes = new ArrayList<>();
    /** Served as they are, except a relative streamLink, which is made absolute. */
    List<JsonObject> radios = new ArrayList<>();
    List<User> users = new ArrayList<>();

    static final class Category {
        int id;
        String title;
        /** A file name under /resources/. */
        String imageUrl;
    }

    static final class SubCategory {
        int id;
        int categoryId;
        String title;
    }

    static final class Post {
        int id;
        int subCategoryId;
        String title;
        String content;
        String date;
        boolean featured;
        /** [{resType, filename}], served as they are. */
        JsonArray resourceList;
    }

    static final class User {
        int id;
        String nameSurname;
        String email;
        /** Plain in the seed; replaced by its SHA-256 hex at start, so no plain password is kept. */
        String password;
        /** "provider:accessToken" for accounts made by Google or Facebook sign-in, else null. */
        String socialKey;
    }
}
