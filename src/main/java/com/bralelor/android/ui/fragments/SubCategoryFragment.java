package com.bralelor.android.ui.fragments;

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

import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.CustomItemDecorations;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.data.model.PostModel;
import com.bralelor.android.data.model.PriorityCategoryModel;
import com.bralelor.android.interfaces.IPostAdapterListener;
import com.bralelor.android.ui.adapters.PostListAdapter;
import com.bralelor.android.viewmodels.CategoryViewModel;
import com.bralelor.android.viewmodels.PostViewModel;

/**
 * Shows the posts of the sub-category the home screen stored in the activity-scoped
 * CategoryViewModel when its "next" button was tapped.
 */
public class SubCategoryFragment extends BaseFragment {

    /**
     * Set in init from the activity's provider. The row listener below relies on it being set.
     */
    private PostViewModel postViewModel = null;

    private PostListAdapter postListAdapter = null;

    /**
     * Opens the post screen for a tapped row; the post travels through the activity-scoped
     * PostViewModel, so it is stored before navigating.
     */
    private IPostAdapterListener postAdapterListener = new IPostAdapterListener() {
        @Override
        public void onSelected(int position, @NonNull PostModel postModel) {
            // A tap that arrives while the fragment is detached or leaving is dropped, since
            // navigating needs both the view and the activity.
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null)
                return;
            postViewModel.setSelectedPost(postModel);
            Navigation
                    .findNavController(getView())
                    .navigate(R.id.postFragment);
        }

        @Override
        public void removeFavoritePost(int position, @NonNull PostModel postModel) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.sub_category_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A detached fragment has no activity to scope the view models to, so nothing is set up.
        if (!isAdded() || getActivity() == null)
            return;

        // This screen has no ButterKnife binding class, so its views are looked up here.
        Toolbar toolbar = view.findViewById(R.id.sub_category_fragment_toolbar);
        TextView btnBack = view.findViewById(R.id.sub_category_fragment_btnBack);
        TextView txtTitle = view.findViewById(R.id.sub_category_fragment_txtTitle);
        RecyclerView rvPosts = view.findViewById(R.id.sub_category_fragment_rvPosts);

        // The toolbar becomes the action bar only inside an AppCompatActivity. Elsewhere it stays
        // a plain view.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }

        // A tap after the fragment is gone is ignored rather than sent to a missing activity.
        btnBack.setOnClickListener(v -> {
            if (isAdded() && isVisible() && getActivity() != null)
                getActivity().onBackPressed();
        });

        // Both view models come from the activity, so they hold what other screens stored. A
        // fragment-scoped provider would hand back empty ones.
        CategoryViewModel categoryViewModel = ViewModelProviders.of(getActivity()).get(CategoryViewModel.class);
        postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);

        // Without a selected sub-category there is nothing to load, so the screen is left before
        // the title and the load dereference it.
        final PriorityCategoryModel selectedSubCategory = categoryViewModel.getSelectedSubCategory();
        if (selectedSubCategory == null) {
            getActivity().onBackPressed();
            return;
        }

        txtTitle.setText(selectedSubCategory.getTitle());

        postListAdapter = new PostListAdapter();
        postListAdapter.setPostAdapterListener(postAdapterListener);

        // The same 16 dp gap goes on all four sides, and setEdgeBoth adds it before the first row
        // and after the last row too.
        int divider16 = getResources().getDimensionPixelSize(R.dimen.unit_16dp);
        CustomItemDecorations customItemDecorations = new CustomItemDecorations.Builder()
                .setBottom(divider16)
                .setLeft(divider16)
                .setTop(divider16)
                .setRight(divider16)
                .setDecorationType(CustomItemDecorations.DecorationType.LINEAR_VERTICAL)
                .setEdgeBoth(true)
                .build();

        // The list's own size does not change with its contents, so adapter updates skip a full
        // relayout.
        rvPosts.setHasFixedSize(true);
        rvPosts.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvPosts.setItemAnimator(new DefaultItemAnimator());
        rvPosts.addItemDecoration(customItemDecorations);
        rvPosts.setAdapter(postListAdapter);

        // Observers follow the view lifecycle, so they stop once the view is destroyed.
        postViewModel.getMessageLiveEvent().observe(getViewLifecycleOwner(), message -> {
            // A message that arrives while the screen is not visible is not shown.
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null)
                return;

            DialogManager.showMessageViaSnackbar(getView(), message);
        });

        postViewModel.getPostListLiveEvent().observe(getViewLifecycleOwner(), postList -> {
            // A list that arrives while the screen is not visible is dropped, as the test base's
            // show() relies on.
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;
            postListAdapter.setPostList(postList);
        });

        // Started last so both observers are registered before the result can arrive.
        postViewModel.getPostListBySubCategoryId(selectedSubCategory.getId());
    }
}
