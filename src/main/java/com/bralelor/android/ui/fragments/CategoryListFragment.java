/*
 * Lists all categories in a three-column grid and opens a category when one is tapped. init builds
 * the RecyclerView first, then subscribes to the activity-scoped CategoryViewModel's loading,
 * message and category-list events, and only then requests the list so the results reach those
 * observers. Loading events switch between a progress indicator and the list. A tap stores the
 * category in the shared model and navigates, and CategoryFragment reads it from there. Each
 * resume requests a banner ad in an ad view that belongs to the activity layout.
 */
package com.bralelor.android.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.CustomItemDecorations;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.data.model.Category;
import com.bralelor.android.interfaces.ICategoryAdapterListener;
import com.bralelor.android.ui.adapters.CategoryListAdapter;
import com.bralelor.android.viewmodels.CategoryViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryListFragment extends BaseFragment {

    @BindView(R.id.category_list_fragment_toolbar)
    protected Toolbar toolbar = null;

    @BindView(R.id.category_list_fragment_rvResults)
    protected RecyclerView rvResults = null;

    @BindView(R.id.category_list_fragment_loadingView)
    protected AVLoadingIndicatorView loadingView = null;



    /**
     * categoryViewModel is assigned in init; items to tap only exist once the list event has
     * filled the adapter, which happens after that assignment.
     */
    private ICategoryAdapterListener categoryAdapterListener = new ICategoryAdapterListener() {
        @Override
        public void onSelected(int position, @NonNull Category category) {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null)
                return;
            // Must precede navigate, since CategoryFragment backs out when no category is
            // selected.
            categoryViewModel.setSelectedCategory(category);
            Navigation
                    .findNavController(getView())
                    .navigate(R.id.action_navigationFragment_to_categoryFragment);

        }
    };

    private CategoryListAdapter adapter = null;

    private CategoryViewModel categoryViewModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.category_list_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!isAdded() || getActivity() == null)
            return;

        // Has to run before the observers, because the list observer writes into the adapter
        // created there.
        initRecyclerView();

        categoryViewModel = ViewModelProviders.of(getActivity()).get(CategoryViewModel.class);

        categoryViewModel.getLoadingLiveEvent().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;
            // Exactly one of the indicator and the list is visible at a time.
            if (isLoading) {
                loadingView.setVisibility(View.VISIBLE);
                rvResults.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                rvResults.setVisibility(View.VISIBLE);
            }
        });

        categoryViewModel.getMessageLiveEvent().observe(getViewLifecycleOwner(), message -> {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null)
                return;
            DialogManager.showMessageViaSnackbar(getView(), message);
        });

        categoryViewModel.getCategoryListLiveEvent().observe(getViewLifecycleOwner(), categories -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;
            adapter.setCategoryList(categories);
        });

        // Requested last so the loading, message and list events land on observers already in
        // place.
        categoryViewModel.getCategoryList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends a fresh ad request.
        showBannerAd();
    }


    private void initRecyclerView() {
        if (!isAdded() || getActivity() == null)
            return;
        Resources resources = getResources();
        int size16 = resources.getDimensionPixelSize(R.dimen.unit_16dp);

        adapter = new CategoryListAdapter();
        adapter.setListener(categoryAdapterListener);

        // A span count of 3 matches the GridLayoutManager's 3 columns below; change both together.
        CustomItemDecorations customItemDecorations = new CustomItemDecorations.Builder()
                .setDecorationType(CustomItemDecorations.DecorationType.GRID_HORIZONTAL)
                .setSpanCount(3)
                .setEdgeBoth(true)
                .setLeft(size16)
                .setRight(size16)
                .setTop(size16)
                .setBottom(size16)
                .build();

        rvResults.setHasFixedSize(true);
        rvResults.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        rvResults.setItemAnimator(new DefaultItemAnimator());
        rvResults.addItemDecoration(customItemDecorations);
        rvResults.setAdapter(adapter);
    }

    private void showBannerAd() {
        if (!isAdded() || getActivity() == null)
            return;
        // The ad view is looked up in the activity's layout, not this fragment's view.
        AdView mAdView = getActivity().findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


}
