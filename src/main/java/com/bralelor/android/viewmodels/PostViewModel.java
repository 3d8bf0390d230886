/*
 * Fetches posts from the ApiService on an IO thread and delivers them on the main thread. Separate
 * event streams carry the general list, new, featured, priority-category and search results, a
 * single post, loading state and messages. getPostList, getPostListBySubCategoryId and
 * getFavoritePosts share one list stream, so its observers see whichever result arrived last.
 * likePost and favoritePost are the only calls that drive the loading stream and the only ones
 * that change post state locally after a successful response. Every subscription is held in one
 * CompositeDisposable, which is disposed in onCleared.
 */
package com.bralelor.android.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bralelor.android.common.SingleLiveEvent;
import com.bralelor.android.data.local.SessionManager;
import com.bralelor.android.data.model.FavoritePostRequest;
import com.bralelor.android.data.model.LikePostRequest;
import com.bralelor.android.data.model.PostModel;
import com.bralelor.android.data.model.PostResourceModel;
import com.bralelor.android.data.model.PriorityCategoryModel;
import com.bralelor.android.data.model.ReadPostRequest;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.data.remote.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Holds post lists, the selected post and PDF; on success, like flips the selected post's flag and
 * favorite the flag of the post it is given.
 */
public class PostViewModel extends AndroidViewModel {

    /**
     * Created in the constructor; every request method calls initApiService again, which does
     * nothing once the service is set.
     */
    private ApiService apiService = null;
    /**
     * Must be set through setSelectedPost before a likePost response arrives, because that
     * callback flips this object's liked flag and emits it.
     */
    private PostModel selectedPost = null;
    /**
     * Holds the resource given to setSelectedPdf only when its type contains "pdf", and otherwise
     * holds null.
     */
    private PostResourceModel pdfResource = null;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Emits the favorited or unfavorited post itself after its flag flips.
     */
    private SingleLiveEvent<PostModel> successFavoritePostLiveEvent = new SingleLiveEvent<>();
    /**
     * Emits selectedPost after its liked flag has flipped.
     */
    private SingleLiveEvent<PostModel> successLikePostLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> loadingLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> messageLiveEvent = new SingleLiveEvent<>(); //error and success messages
    /**
     * Shared by getPostList, getPostListBySubCategoryId and getFavoritePosts.
     */
    private SingleLiveEvent<ArrayList<PostModel>> postListLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<ArrayList<PostModel>> newPostListLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<ArrayList<PostModel>> featurePostListLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<ArrayList<PriorityCategoryModel>> priorityCategoryPostListLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<ArrayList<PostModel>> searchPostListLiveEvent = new SingleLiveEvent<>();
    /**
     * getPostDataLiveEvent and getPostLiveEvent both return this same object.
     */
    private SingleLiveEvent<PostModel> postLiveEvent = new SingleLiveEvent<>();

    public PostViewModel(@NonNull Application application) {
        super(application);
        initApiService();
    }

    private void initApiService() {
        if (apiService == null) {
            apiService = new ApiClient(getApplication()).provideApiService();
        }
    }

    public LiveData<Boolean> getLoadingLiveEvent() {
        return loadingLiveEvent;
    }

    public LiveData<PostModel> successFavoritePost() {
        return successFavoritePostLiveEvent;
    }

    public LiveData<PostModel> successLikePost() {
        return successLikePostLiveEvent;
    }

    public LiveData<String> getMessageLiveEvent() {
        return messageLiveEvent;
    }

    public LiveData<PostModel> getPostDataLiveEvent() {
        return postLiveEvent;
    }

    public LiveData<ArrayList<PostModel>> getPostListLiveEvent() {
        return postListLiveEvent;
    }

    public LiveData<ArrayList<PostModel>> getNewPostsLiveEvent() {
        return newPostListLiveEvent;
    }

    public LiveData<ArrayList<PostModel>> getFeaturePostsLiveData() {
        return featurePostListLiveEvent;
    }

    public LiveData<ArrayList<PriorityCategoryModel>> getPostOfPriorityCategoryLiveData() {
        return priorityCategoryPostListLiveEvent;
    }

    public LiveData<ArrayList<PostModel>> getSearchPostListLiveEvent() {
        return searchPostListLiveEvent;
    }

    public LiveData<PostModel> getPostLiveEvent() {
        return postLiveEvent;
    }

    public void getPostData(int postId) {
        initApiService();

        // Unlike likePost and favoritePost, this call sets no loading state, so observers of the
        // loading stream see nothing for it.
        Disposable disposable = apiService.getPostData(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postModelApiResponse -> {
                    // An error response shows its message; its data, which may be null, is not posted.
                    if (postModelApiResponse.isError()) {
                        messageLiveEvent.setValue(postModelApiResponse.getMessage());
                    } else {
                        postLiveEvent.setValue(postModelApiResponse.getData());
                    }
                }, error -> {
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getPostList() {
        initApiService();
        // Only a thrown error reaches the message stream here; the response data is posted as
        // returned, whatever its error flag says.
        Disposable disposable = apiService.getPostList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postListApiResponse -> {
                    postListLiveEvent.setValue(postListApiResponse.getData());
                }, error -> {
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getPostsOfPriorityCategories() {
        initApiService();
        // Delivers PriorityCategoryModel groups instead of plain posts, on a stream of their own.
        Disposable disposable = apiService.getPostsOfPriorityCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(priorityCategoryApiResponse -> {
                    priorityCategoryPostListLiveEvent.setValue(priorityCategoryApiResponse.getData());
                }, error -> {
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getPostsOfFeatures() {
        initApiService();
        Disposable disposable = apiService.getFeaturesPosts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postListApiResponse -> {
                    featurePostListLiveEvent.setValue(postListApiResponse.getData());
                }, error -> {
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getPostsOfNew() {
        initApiService();
        // The new-post list goes to its own stream, so it does not replace what getPostList
        // delivered.
        Disposable disposable = apiService.getNewPosts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postListApiResponse -> {
                    newPostListLiveEvent.setValue(postListApiResponse.getData());
                }, error -> {
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void readPost(int postId) {
        initApiService();
        ReadPostRequest readPostRequest = new ReadPostRequest(postId);
        // result and errors are ignored
        Disposable disposable = apiService.readPost(readPostRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, error -> {
                });
        // Still tracked, so onCleared cancels a call that has not finished.
        compositeDisposable.add(disposable);
    }

    public void likePost(int postId) {
        initApiService();

        LikePostRequest likePostRequest = new LikePostRequest(postId);
        // Loading turns on before the request and off in both callbacks, so each like produces
        // true followed by false.
        loadingLiveEvent.setValue(true);
        Disposable disposable = apiService.likePost(likePostRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loadingLiveEvent.setValue(false);

                    // The server message is shown for success and failure alike, because it is set
                    // before the error check.
                    messageLiveEvent.setValue(response.getMessage());
                    if (response.isError()) return;

                    // The flag is toggled rather than set: a post with liked false becomes true
                    // after one successful response and false again after a second.
                    selectedPost.setLiked(!selectedPost.isLiked());
                    successLikePostLiveEvent.setValue(selectedPost);
                }, error -> {
                    loadingLiveEvent.setValue(false);
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void searchPosts(String query) {
        initApiService();
        // Search results go to their own stream, so a search does not replace the list shown from
        // getPostList.
        Disposable disposable = apiService.searchPosts(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postListApiResponse -> {
                    searchPostListLiveEvent.setValue(postListApiResponse.getData());
                }, error -> {
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getPostListBySubCategoryId(int subCategoryId) {
        initApiService();
        Disposable disposable = apiService.getPostListBySubCategoryId(subCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postListApiResponse -> {
                    postListLiveEvent.setValue(postListApiResponse.getData());
                }, error -> {
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getFavoritePosts() {
        initApiService();

        // SessionManager is read on each call, so a sign-in that happens after construction is
        // picked up by the next call.
        boolean isLoggedIn = !SessionManager.getInstance(getApplication()).getToken().equalsIgnoreCase("");
        if (!isLoggedIn) return; //not logged in, nothing to load

        Disposable disposable = apiService.getFavoritePosts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postListApiResponse -> {
                    postListLiveEvent.setValue(postListApiResponse.getData());
                }, error -> {
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void favoritePost(PostModel postModel) {
        initApiService();

        // The flag below is toggled on postModel, the post the request names, which need not be
        // the selected post (the profile's favourites list removes posts without selecting them).
        FavoritePostRequest favoritePostRequest = new FavoritePostRequest(postModel.getId());
        loadingLiveEvent.setValue(true);
        // The request still runs on IO and the callbacks on the main thread, because subscribeOn
        // applies to the source wherever it sits in the chain.
        Disposable disposable = apiService.favoritePost(favoritePostRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    loadingLiveEvent.setValue(false);

                    messageLiveEvent.setValue(response.getMessage());
                    if (response.isError()) return;

                    // For example, a favourited post becomes unfavourited. The same object is
                    // emitted, so any list holding it sees the new flag.
                    postModel.setFavorited(!postModel.isFavorited());
                    successFavoritePostLiveEvent.setValue(postModel);
                }, error -> {
                    loadingLiveEvent.setValue(false);
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void setSelectedPdf(PostResourceModel pdfResource) {
        // contains is case-sensitive, so a type such as "PDF" is not kept; getResType is assumed
        // to return non-null.
        if (pdfResource.getResType().contains("pdf")) {
            this.pdfResource = pdfResource;
        } else {
            this.pdfResource = null;
        }
    }

    public PostResourceModel getSelectedPdf() {
        return pdfResource;
    }

    public void setSelectedPost(PostModel selectedPost) {
        this.selectedPost = selectedPost;
    }

    public PostModel getSelectedPost() {
        return selectedPost;
    }

    @Override
    protected void onCleared() {
        // Cancels all outstanding requests, including any readPost call whose result is ignored.
        if (compositeDisposable != null) compositeDisposable.dispose();
        super.onCleared();
    }
}
