/*
 * Shows one category: it reads the category selected in the activity-scoped CategoryViewModel,
 * requests that category's sub-categories, and renders their titles as tags. When the
 * sub-categories arrive, the first tag is checked and its posts are requested through the
 * activity-scoped PostViewModel. Tapping another tag requests that tag's posts instead.
 * PostViewModel's loading, message and post-list events drive a loading dialog, a snackbar and the
 * RecyclerView adapter. Tapping a post stores it in PostViewModel before navigating, so the post
 * screen reads it from that shared model.
 */
package com.bralelor.android.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.CustomItemDecorations;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.data.model.PostModel;
import com.bralelor.android.interfaces.IPostAdapterListener;
import com.bralelor.android.ui.adapters.PostListAdapter;
import com.bralelor.android.ui.components.TagViewLayout;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.CategoryViewModel;
import com.bralelor.android.viewmodels.PostViewModel;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.category_fragment_txtTitle)
    protected TextView txtTitle = null;

    @BindView(R.id.category_fragment_toolbar)
    protected Toolbar toolbar = null;

    @BindView(R.id.category_fragment_subCategories)
    protected TagViewLayout subCategories = null;

    @BindView(R.id.category_fragment_rvPosts)
    protected RecyclerView rvPosts = null;


    /**
     * Created on the first loading=true event and reused after that; dismissed and cleared in
     * onDestroy.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * Obtained from the activity's ViewModelProvider in init, so the selected post set here is the
     * same instance other fragments of that activity see.
     */
    private PostViewModel postViewModel = null;

    /**
     * Adapter callbacks; onSelected returns early unless the fragment is attached, visible and has
     * a view, since findNavController needs a non-null view.
     */
    private IPostAdapterListener postAdapterListener = new IPostAdapterListener() {
        @Override
        public void onSelected(int position, @NonNull PostModel postModel) {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null)
                return;
            // Must run before navigate so the destination finds the post already selected.
            postViewModel.setSelectedPost(postModel);
            Navigation
                    .findNavController(getView())
                    .navigate(R.id.action_categoryFragment_to_postFragment);
        }

        @Override
        public void removeFavoritePost(int position, @NonNull PostModel postModel) {

        }
    };

    private PostListAdapter postListAdapter = null;

    /**
     * Activity-scoped like postViewModel; the selected category it holds is set by the category
     * list screen before navigating here.
     */
    private CategoryViewModel categoryViewModel = null;


    @OnClick(R.id.category_fragment_btnBack)
    public void clickBtnBack() {
        if (!isAdded() || !isVisible() || getActivity() == null)
            return;
        getActivity().onBackPressed();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.category_fragment;
    }


    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!isAdded() || getActivity() == null)
            return;

        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }

        // Both models come from the activity's provider, which is what lets selections pass
        // between fragments.
        categoryViewModel = ViewModelProviders.of(getActivity()).get(CategoryViewModel.class);
        postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);
        Resources resources = getResources();
        postListAdapter = new PostListAdapter();
        postListAdapter.setPostAdapterListener(postAdapterListener);

        // With no selected category there is nothing to load, so it backs out before any observer
        // is registered or request made.
        if (categoryViewModel.getSelectedCategory() == null) {
            getActivity().onBackPressed();
            return;
        }

        txtTitle.setText(categoryViewModel.getSelectedCategory().getTitle());

        // One 16dp pixel size is used for all four sides of the vertical-list decoration.
        int divider16 = resources.getDimensionPixelSize(R.dimen.unit_16dp);
        CustomItemDecorations customItemDecorations = new CustomItemDecorations.Builder()
                .setBottom(divider16)
                .setLeft(divider16)
                .setTop(divider16)
                .setRight(divider16)
                .setDecorationType(CustomItemDecorations.DecorationType.LINEAR_VERTICAL)
                .setEdgeBoth(true)
                .build();

        rvPosts.setHasFixedSize(true);
        rvPosts.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvPosts.setItemAnimator(new DefaultItemAnimator());
        rvPosts.addItemDecoration(customItemDecorations);
        rvPosts.setAdapter(postListAdapter);

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed. An
        // empty list clears the tags and requests no posts, leaving the post list as it was.
        categoryViewModel.getSubCategoryListLiveEvent().observe(getViewLifecycleOwner(), subCategoryList -> {
            if (!isAdded() || getActivity() == null)
                return;
            subCategories.setTags(categoryViewModel.getTitlesOfSubCategoryList(subCategoryList));
            if (subCategoryList.size() > 0) {
                subCategories.firstCheck();
                // The first tag's title is mapped back to a sub-category id before requesting
                // posts.
                postViewModel.getPostListBySubCategoryId(categoryViewModel.getSubCategoryId(subCategories.firstTag()));
            }
        });

        subCategories.setOnTagClickListener(new TagViewLayout.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // The clicked tag arrives as its title string and is turned into an id the same
                // way as the first tag above.
                postViewModel.getPostListBySubCategoryId(categoryViewModel.getSubCategoryId(tag));
            }
        });

        postViewModel.getMessageLiveEvent().observe(getViewLifecycleOwner(), message -> {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null)
                return;

            DialogManager.showMessageViaSnackbar(getView(), message);
        });

        postViewModel.getLoadingLiveEvent().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;

            // A repeated true event does not reshow an open dialog, and a false event before any
            // dialog exists does nothing.
            if (isLoading) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity());
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });

        postViewModel.getPostListLiveEvent().observe(getViewLifecycleOwner(), postList -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;
            // Each event replaces the adapter's whole list.
            postListAdapter.setPostList(postList);
        });
        // Issued after every observer is registered so the resulting events reach them.
        categoryViewModel.getSubCategoryList(categoryViewModel.getSelectedCategory().getId());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying on screen after the fragment is gone.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
