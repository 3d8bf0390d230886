/*
 * Declares the backend's REST endpoints as a Retrofit interface, grouped as auth, user data,
 * categories and sub-categories, posts, quiz and radio. Each method returns an RxJava Single that
 * emits one ApiResponse wrapping the typed payload, or an error, and Retrofit sends the request
 * only when the Single is subscribed. Paths are relative and resolve against the base URL of the
 * Retrofit instance that creates the service, and @Path values are URL-encoded before they go into
 * the path.
 */
package com.bralelor.android.data.remote;

import com.bralelor.android.data.model.AuthSocialMediaRequest;
import com.bralelor.android.data.model.AuthSocialMediaResponse;
import com.bralelor.android.data.model.BaseModel;
import com.bralelor.android.data.model.Category;
import com.bralelor.android.data.model.FavoritePostRequest;
import com.bralelor.android.data.model.ForgetPasswordRequest;
import com.bralelor.android.data.model.ForgetPasswordResponse;
import com.bralelor.android.data.model.LikePostRequest;
import com.bralelor.android.data.model.PostModel;
import com.bralelor.android.data.model.PriorityCategoryModel;
import com.bralelor.android.data.model.QuestionModel;
import com.bralelor.android.data.model.QuizModel;
import com.bralelor.android.data.model.RadioModel;
import com.bralelor.android.data.model.ReadPostRequest;
import com.bralelor.android.data.model.RefreshPasswordRequest;
import com.bralelor.android.data.model.RefreshPasswordResponse;
import com.bralelor.android.data.model.ResetPasswordRequest;
import com.bralelor.android.data.model.ResetPasswordResponse;
import com.bralelor.android.data.model.SignInRequest;
import com.bralelor.android.data.model.SignInResponse;
import com.bralelor.android.data.model.SignUpRequest;
import com.bralelor.android.data.model.SignUpResponse;
import com.bralelor.android.data.model.SubCategory;
import com.bralelor.android.data.model.UpdateUserRequest;
import com.bralelor.android.data.model.UpdateUserResponse;
import com.bralelor.android.data.model.User;
import com.bralelor.android.data.model.WordModel;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiService {

    @POST("users/auth/signUp")
    Single<ApiResponse<SignUpResponse>> signUp(@Body SignUpRequest request);

    @POST("users/auth/signIn")
    Single<ApiResponse<SignInResponse>> signIn(@Body SignInRequest request);

    @POST("users/auth/google")
    Single<ApiResponse<AuthSocialMediaResponse>> authWithGoogle(@Body AuthSocialMediaRequest request);

    @POST("users/auth/facebook")
    Single<ApiResponse<AuthSocialMediaResponse>> authWithFacebook(@Body AuthSocialMediaRequest request);

    @POST("users/auth/forgetPassword")
    Single<ApiResponse<ForgetPasswordResponse>> forgetPassword(@Body ForgetPasswordRequest request);

    /**
     * The token goes in the path and the request object in the JSON body; this is a PUT, unlike
     * the other auth calls.
     */
    @PUT("users/auth/refreshPassword/{tokenId}")
    Single<ApiResponse<RefreshPasswordResponse>> refreshPassword(@Path("tokenId") String tokenId,
                                                                 @Body RefreshPasswordRequest request);

    @POST("users/auth/resetPassword")
    Single<ApiResponse<ResetPasswordResponse>> resetPassword(@Body ResetPasswordRequest request);

    /**
     * Sends the token only in the path, with no body, and expects a User payload back.
     */
    @POST("users/auth/check/{tokenId}")
    Single<ApiResponse<User>> checkTokenId(@Path("tokenId") String tokenId);


    /**
     * Takes no arguments, so nothing in this method's path or body names the user.
     */
    @GET("users/me")
    Single<ApiResponse<User>> getMyProfile();

    /**
     * Same users/data path as updateUser, but read with GET and an int id instead of a token.
     */
    @GET("users/data/{userId}")
    Single<ApiResponse<User>> getUserData(@Path("userId")int userId);

    @PUT("users/data/{tokenId}")
    Single<ApiResponse<UpdateUserResponse>> updateUser(@Path("tokenId")String tokenId,
                                                       @Body UpdateUserRequest request);



    @GET("categories")
    Single<ApiResponse<ArrayList<Category>>> getCategories();

    /**
     * Returns a list, not one Category, even though it takes a single id.
     */
    @GET("categories/{id}")
    Single<ApiResponse<ArrayList<Category>>> getCategoryById(@Path("id")int id);


    @GET("posts")
    Single<ApiResponse<ArrayList<PostModel>>> getPostList();

    @GET("posts/{id}")
    Single<ApiResponse<PostModel>> getPostData(@Path("id")int id);

    /**
     * Same PostModel list shape as getPostList, but with the sub-category id placed in the path.
     */
    @GET("subCategories/{subCategoryId}/posts")
    Single<ApiResponse<ArrayList<PostModel>>> getPostListBySubCategoryId(@Path("subCategoryId")int subCategoryId);


    @GET("subCategories")
    Single<ApiResponse<ArrayList<SubCategory>>> getSubCategoryList();


    @GET("categories/{categoryId}/subCategories")
    Single<ApiResponse<ArrayList<SubCategory>>> getSubCategoriesByCategoryId(@Path("categoryId")int categoryId);




    @GET("quiz")
    Single<ApiResponse<ArrayList<QuizModel>>> getQuizList();

    @GET("quiz/{id}")
    Single<ApiResponse<QuizModel>> getQuizData(@Path("id")int id);

    /**
     * quizId in the path selects the quiz whose questions are listed; a single question is fetched
     * by its own id with getQuestionData.
     */
    @GET("quiz/{quizId}/questions")
    Single<ApiResponse<ArrayList<QuestionModel>>> getQuestionList(@Path("quizId")int quizId);

    @GET("quiz/questions/{id}")
    Single<ApiResponse<QuestionModel>> getQuestionData(@Path("id")int id);




    @GET("radio")
    Single<ApiResponse<ArrayList<RadioModel>>> getRadioList();

    @GET("radio/{id}")
    Single<ApiResponse<RadioModel>> getRadioData(@Path("id")int id);





    /**
     * These fixed posts/ paths take no arguments, while getPostData uses the same prefix followed
     * by a numeric id.
     */
    @GET("posts/features")
    Single<ApiResponse<ArrayList<PostModel>>> getFeaturesPosts();

    @GET("posts/news")
    Single<ApiResponse<ArrayList<PostModel>>> getNewPosts();

    @GET("posts/favorites")
    Single<ApiResponse<ArrayList<PostModel>>> getFavoritePosts();

    /**
     * Like and read replies carry only BaseModel, which has no fields, so their payload holds no
     * data of its own.
     */
    @POST("posts/like")
    Single<ApiResponse<BaseModel>> likePost(@Body LikePostRequest request);

    @POST("posts/read")
    Single<ApiResponse<BaseModel>> readPost(@Body ReadPostRequest request);

    /**
     * Unlike like and read, this call returns a PostModel payload.
     */
    @POST("posts/favorite")
    Single<ApiResponse<PostModel>> favoritePost(@Body FavoritePostRequest request);

    @GET("posts/{id}/words")
    Single<ApiResponse<ArrayList<WordModel>>> getWordsOfPost(@Path("id")int id);

    @GET("posts/priorityCategories")
    Single<ApiResponse<ArrayList<PriorityCategoryModel>>> getPostsOfPriorityCategories();

    /**
     * Retrofit encodes the text, so "red car" becomes posts/search/red%20car, and a "/" in the
     * text is escaped rather than adding a path segment.
     */
    @GET("posts/search/{searchText}")
    Single<ApiResponse<ArrayList<PostModel>>> searchPosts(@Path("searchText") String searchText);
}
