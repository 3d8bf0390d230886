/*
 * Builds the home screen from three post sources: a horizontal list of new posts, a horizontal
 * list of featured posts, and a container of priority-category sections that is rebuilt by hand.
 * init gets the post and category view models from the host activity, attaches the adapters and
 * layout settings, registers observers for each data source, and only then asks PostViewModel to
 * fetch all three. Tapping a post or a category header stores the selection in the activity-scoped
 * view model before navigating, so the destination screen reads it from the same instance. Each
 * resume also loads a banner ad into an AdView in the activity's layout.
 */
package com.bralelor.android.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralelor.android.R;
import com.bralelor.android.base.BaseActivity;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.CustomItemDecorations;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.data.model.PostModel;
import com.bralelor.android.data.model.PostResourceModel;
import com.bralelor.android.data.model.PriorityCategoryModel;
import com.bralelor.android.interfaces.IPostAdapterListener;
import com.bralelor.android.ui.adapters.FeaturedPostAdapter;
import com.bralelor.android.ui.adapters.NewPostAdapter;
import com.bralelor.android.viewmodels.CategoryViewModel;
import com.bralelor.android.viewmodels.PostViewModel;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_fragment_rvNewPosts)
    protected RecyclerView rvNewPosts;

    @BindView(R.id.home_fragment_rvFeaturedPosts)
    protected RecyclerView rvFeaturedPosts;

    /**
     * A LinearLayout, not a RecyclerView: initPriorityCategories fills it directly with inflated
     * header and post views, with no adapter or recycling.
     */
    @BindView(R.id.home_fragment_rvPriorityCategories)
    protected LinearLayout rvPriorityCategories;

    private NewPostAdapter newPostAdapter;
    private FeaturedPostAdapter featuredPostAdapter;
    /**
     * Shared by both adapters. A tap saves the post in the activity-scoped PostViewModel and then
     * navigates, so the post screen finds it there. Taps are ignored unless the fragment is
     * attached, visible and has a view, because findNavController needs that view.
     */
    private IPostAdapterListener postAdapterListener = new IPostAdapterListener() {
        @Override
        public void onSelected(int position, @NonNull PostModel postModel) { // When item are selected
            if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
                postViewModel.setSelectedPost(postModel);
                Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_postFragment);
            }
        }

        @Override
        public void removeFavoritePost(int position, @NonNull PostModel postModel) { //When the favorites button is clicked in the rows of the list

        }
    };
    /**
     * Both view models stay null until init runs. The listener above and the click handlers rely
     * on init having set them first.
     */
    private PostViewModel postViewModel = null;
    private CategoryViewModel categoryViewModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Setup runs only while attached, because both view models are taken from the activity.
        if (isAdded() && getActivity() != null) {
            // fullScreen(false) is called only when the host is a BaseActivity. Other hosts skip
            // this step.
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).fullScreen(false);

            // Scoped to the activity, not the fragment, so other fragments in the same activity
            // share these instances and their selected post or category.
            categoryViewModel = ViewModelProviders.of(getActivity()).get(CategoryViewModel.class);
            postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);

            newPostAdapter = new NewPostAdapter();
            newPostAdapter.setListener(postAdapterListener);

            featuredPostAdapter = new FeaturedPostAdapter();
            featuredPostAdapter.setListener(postAdapterListener);

            // One pixel size, used as the left and right decoration spacing for both horizontal
            // lists.
            int unit16dp = getResources().getDimensionPixelSize(R.dimen.unit_16dp);

            rvNewPosts.setHasFixedSize(true);
            rvNewPosts.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            // The only difference from the featured list's decoration is setEdgeBoth(true) here
            // versus false there.
            rvNewPosts.addItemDecoration(new CustomItemDecorations.Builder()
                    .setBottom(0)
                    .setLeft(unit16dp)
                    .setTop(0)
                    .setRight(unit16dp)
                    .setDecorationType(CustomItemDecorations.DecorationType.LINEAR_HORIZONTAL)
                    .setEdgeBoth(true).build());
            rvNewPosts.setItemAnimator(new DefaultItemAnimator());
            // LinearSnapHelper settles scrolling with an item centred. The featured list instead
            // uses GravitySnapHelper(START), which aligns an item to the start edge.
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(rvNewPosts);
            rvNewPosts.setAdapter(newPostAdapter);

            rvFeaturedPosts.setHasFixedSize(true);
            rvFeaturedPosts.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rvFeaturedPosts.addItemDecoration(new CustomItemDecorations.Builder()
                    .setBottom(0)
                    .setLeft(unit16dp)
                    .setTop(0)
                    .setRight(unit16dp)
                    .setDecorationType(CustomItemDecorations.DecorationType.LINEAR_HORIZONTAL)
                    .setEdgeBoth(false).build());
            rvFeaturedPosts.setItemAnimator(new DefaultItemAnimator());
            GravitySnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
            snapHelperStart.attachToRecyclerView(rvFeaturedPosts);
            rvFeaturedPosts.setAdapter(featuredPostAdapter);

            // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
            // Each one also drops updates that arrive while the fragment is hidden or detached.
            postViewModel.getFeaturePostsLiveData().observe(getViewLifecycleOwner(), postModels -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    featuredPostAdapter.setList(postModels);
                }
            });

            postViewModel.getPostOfPriorityCategoryLiveData().observe(getViewLifecycleOwner(), priorityCategoryModels -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    initPriorityCategories(priorityCategoryModels);
                }
            });

            postViewModel.getNewPostsLiveEvent().observe(getViewLifecycleOwner(), postModels -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    newPostAdapter.setList(postModels);
                }
            });

            // Messages from PostViewModel appear as a Snackbar on this fragment's root view.
            postViewModel.getMessageLiveEvent().observe(this.getViewLifecycleOwner(), message -> {
                if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
                    DialogManager.showMessageViaSnackbar(getView(), message);
                }
            });

            // The fetches are issued after all observers are registered, so the results feed the
            // observers above.
            postViewModel.getPostsOfFeatures();
            postViewModel.getPostsOfPriorityCategories();
            postViewModel.getPostsOfNew();
        }
    }

    /**
     * Rebuilds the whole section list on each call by clearing the container first, so repeated
     * updates don't stack. Categories with an empty post list are skipped entirely. For a category
     * with 3 posts the container gains 4 flat children: one header, then three post rows.
     */
    private void initPriorityCategories(ArrayList<PriorityCategoryModel> priorityCategoryModels) {
        if (isAdded() && isVisible() && getActivity() != null) {
            rvPriorityCategories.removeAllViews();

            for (final PriorityCategoryModel item : priorityCategoryModels) {
                if (item.getPostList().size() > 0) {
                    // Inflated with attachToRoot false, so the parent only supplies layout params.
                    // The view is added explicitly further down.
                    RelativeLayout rootHeader = (RelativeLayout) LayoutInflater
                            .from(rvPriorityCategories.getContext())
                            .inflate(
                                    R.layout.item_header, rvPriorityCategories, false);

                    TextView itemTxtTitle = rootHeader.findViewById(R.id.item_header_txtTitle);
                    ImageView itemBtnNext = rootHeader.findViewById(R.id.item_header_btnNext);

                    itemTxtTitle.setText(item.getTitle());

                    // The header's next button saves the category through setSelectedSubCategory
                    // before navigating to the sub-category screen. The category is captured per
                    // iteration.
                    itemBtnNext.setOnClickListener(v -> { // When item are selected
                        if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
                            categoryViewModel.setSelectedSubCategory(item);
                            Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_subCategoryFragment);
                        }
                    });

                    rvPriorityCategories.addView(rootHeader);

                    int unit16dp = getResources().getDimensionPixelSize(R.dimen.unit_16dp);

                    for (int i = 0; i < item.getPostList().size(); i++) {
                        final PostModel postModel = item.getPostList().get(i);

                        RelativeLayout rootPost = (RelativeLayout) LayoutInflater
                                .from(rvPriorityCategories.getContext())
                                .inflate(
                                        R.layout.item_post, rootHeader, false);

                        RelativeLayout itemContainer = rootPost.findViewById(R.id.item_post_container);
                        RelativeLayout.LayoutParams rlpContainer = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();

                        // With 3 posts, rows 0 and 1 get 16dp margins on left, top and right only.
                        // Row 2 also gets a 16dp bottom margin, closing the section.
                        if (i == item.getPostList().size() - 1) { //If it is the last post in the list, it should have a bottom margin
                            rlpContainer.setMargins(unit16dp, unit16dp, unit16dp, unit16dp);
                        } else
                            rlpContainer.setMargins(unit16dp, unit16dp, unit16dp, 0);

                        itemContainer.setLayoutParams(rlpContainer);

                        ImageView itemImgThumb = rootPost.findViewById(R.id.item_post_imgThumb);
                        TextView itemTxtTitlePost = rootPost.findViewById(R.id.item_post_txtTitle);
                        TextView itemTxtDesc = rootPost.findViewById(R.id.item_post_txtDesc);
                        TextView itemTxtDate = rootPost.findViewById(R.id.item_post_txtDate);

                        // The image URL is the resourceUrl string plus the filename of the last
                        // resource whose type contains "image". For resources [image a.jpg, video
                        // b.mp4, image c.png] it uses c.png. With no list or no image resource,
                        // only the base string is loaded.
                        String resourceUrl = rootPost.getResources().getString(R.string.resourceUrl);
                        String resourceFileName = "";
                        if (postModel.getResourceList() != null) {
                            for (PostResourceModel resource : postModel.getResourceList()) {
                                if(resource.getResType().contains("image"))
                                    resourceFileName = resource.getFilename();
                            }
                        }

                        Glide.with(rootPost)
                                .load(resourceUrl + resourceFileName)
                                .into(itemImgThumb);

                        itemTxtTitlePost.setText(postModel.getTitle());
                        itemTxtDesc.setText(postModel.getContent());
                        itemTxtDate.setText(postModel.getDate());

                        // Tapping the whole row card does the same as onSelected in the adapter
                        // listener: it saves the post, then opens the post screen.
                        itemContainer.setOnClickListener(v -> { // When item are selected
                            if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
                                postViewModel.setSelectedPost(postModel);
                                Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_postFragment);
                            }
                        });

                        rvPriorityCategories.addView(rootPost);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        showBannerAd();
    }

    /**
     * The AdView is looked up in the activity's layout, not this fragment's. A new request is
     * built and loaded on every resume.
     */
    private void showBannerAd() {
        if (isAdded() && getActivity() != null) {
            AdView mAdView = getActivity().findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Wired to the search button by the binding class. The same attachment and visibility guard
     * applies before navigating.
     */
    @OnClick(R.id.home_fragment_btnSearch)
    public void clickBtnSearch() {
        if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
            Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_searchFragment);
        }
    }
}
