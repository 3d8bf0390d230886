/*
 * Loads categories and sub-categories from the ApiService on an IO thread and hands the results to
 * observers on the main thread. Separate event streams carry loading state, messages, category
 * lists and sub-category lists. Each load sets loading to true before the request and to false on
 * either outcome, and an error response or a thrown error becomes a message instead of data. The
 * class also holds the selected category and the selected sub-category model, and it remembers the
 * last list given to getTitlesOfSubCategoryList so that getSubCategoryId can map a title back to
 * an id. All requests are collected in one CompositeDisposable, which is disposed when the view
 * model is cleared.
 */
package com.bralelor.android.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bralelor.android.common.SingleLiveEvent;
import com.bralelor.android.data.model.Category;
import com.bralelor.android.data.model.PriorityCategoryModel;
import com.bralelor.android.data.model.SubCategory;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.data.remote.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewModel extends AndroidViewModel {

    /**
     * Created in the constructor; the null check in initApiService makes any later call a no-op.
     */
    private ApiService apiService = null;
    private PriorityCategoryModel priorityCategoryModel = null;
    private Category category = null;
    /**
     * Set only by getTitlesOfSubCategoryList and null until then, in which case getSubCategoryId
     * returns its default.
     */
    private ArrayList<SubCategory> currentSubCategories;


    private SingleLiveEvent<Boolean> loadingLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> messageLiveEvent = new SingleLiveEvent<>();
    /**
     * getCategoryList and getCategory both publish to this same stream, so an observer cannot tell
     * which call a value came from.
     */
    private SingleLiveEvent<ArrayList<Category>> categoryLiveEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<ArrayList<SubCategory>> subCategoryLiveEvent = new SingleLiveEvent<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public CategoryViewModel(@NonNull Application application) {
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

    public LiveData<String> getMessageLiveEvent() {
        return messageLiveEvent;
    }

    public LiveData<ArrayList<Category>> getCategoryListLiveEvent() {
        return categoryLiveEvent;
    }

    public LiveData<ArrayList<SubCategory>> getSubCategoryListLiveEvent() {
        return subCategoryLiveEvent;
    }

    public void getCategoryList() {
        // The subscribe callbacks are moved to the main thread by observeOn, so every value below
        // is set there.
        loadingLiveEvent.setValue(true);
        Disposable disposable = apiService.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryListApiResponse -> {
                    loadingLiveEvent.setValue(false);
                    // An error response emits only its message and leaves the category stream
                    // untouched.
                    if (categoryListApiResponse.isError()) {
                        messageLiveEvent.setValue(categoryListApiResponse.getMessage());
                        return;
                    }
                    categoryLiveEvent.setValue(categoryListApiResponse.getData());
                }, error -> {
                    loadingLiveEvent.setValue(false);
                    messageLiveEvent.setValue(error.getMessage());
                });
        // Tracking the subscription lets onCleared cancel it, so a response that arrives after the
        // screen is gone is not delivered.
        compositeDisposable.add(disposable);
    }

    public void getCategory(int id) {
        // An id below 1 returns at once, with no loading signal and no message.
        if (id < 1) return;

        loadingLiveEvent.setValue(true);
        Disposable disposable = apiService.getCategoryById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryListApiResponse -> {
                    loadingLiveEvent.setValue(false);
                    if (categoryListApiResponse.isError()) {
                        messageLiveEvent.setValue(categoryListApiResponse.getMessage());
                        return;
                    }
                    categoryLiveEvent.setValue(categoryListApiResponse.getData());
                }, error -> {
                    loadingLiveEvent.setValue(false);
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getSubCategoryList(int categoryId) {
        // The same bound applies as in getCategory: a categoryId of 0 or less sends nothing.
        if (categoryId < 1) return;

        loadingLiveEvent.setValue(true);
        Disposable disposable = apiService.getSubCategoriesByCategoryId(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subCategoryListApiResponse -> {
                    loadingLiveEvent.setValue(false);
                    if (subCategoryListApiResponse.isError()) {
                        messageLiveEvent.setValue(subCategoryListApiResponse.getMessage());
                        return;
                    }
                    subCategoryLiveEvent.setValue(subCategoryListApiResponse.getData());
                }, error -> {
                    loadingLiveEvent.setValue(false);
                    messageLiveEvent.setValue(error.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Runs a linear, case-insensitive match against the list last passed to
     * getTitlesOfSubCategoryList, and the first match wins. For example, with titles "Math" and
     * "Art", input "art" returns the id of Art, while input "Music" or a missing list returns 1.
     */
    public int getSubCategoryId(String subCategoryTitle) {
        final int defaultSubCategoryId = 1;
        if (currentSubCategories == null) return defaultSubCategoryId; //default.

        for (SubCategory subCategory : currentSubCategories) {
            if (subCategory.getTitle().equalsIgnoreCase(subCategoryTitle)) {
                return subCategory.getId();
            }
        }
        return defaultSubCategoryId; //default.
    }

    public void setSelectedCategory(Category category) {
        this.category = category;
    }


    public Category getSelectedCategory() {
        return category;
    }

    /**
     * Returns the titles in the same order as the list, so a position in the returned list matches
     * the same position in the stored one.
     */
    public List<String> getTitlesOfSubCategoryList(ArrayList<SubCategory> subCategories) {
        currentSubCategories = subCategories; //kept for getSubCategoryId lookups
        List<String> subCategoryTitles = new ArrayList<>();
        for (SubCategory subCategory : subCategories) {
            subCategoryTitles.add(subCategory.getTitle());
        }
        return subCategoryTitles;
    }

    public void setSelectedSubCategory(PriorityCategoryModel priorityCategoryModel) {
        this.priorityCategoryModel = priorityCategoryModel;
    }

    public PriorityCategoryModel getSelectedSubCategory() {
        return priorityCategoryModel;
    }

    @Override
    protected void onCleared() {
        // Disposing cancels every pending request. The field is never reassigned, so after this
        // point RxJava disposes at once any subscription added by a later call.
        if (compositeDisposable != null) compositeDisposable.dispose();
        super.onCleared();
    }
}
