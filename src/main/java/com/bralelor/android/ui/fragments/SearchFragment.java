/*
 * Searches posts as the user types and opens the post the user picks. Results and messages come
 * from an activity-scoped PostViewModel through observers bound to the view lifecycle. The same
 * view model carries the selected post to the post screen. init sets up the adapter, list and
 * observers before the text listeners, so results from the first query have somewhere to go. A
 * search is sent only when the query is longer than three characters.
 */
package com.bralelor.android.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.android.R;
import com.bralelor.android.base.BaseActivity;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.CustomItemDecorations;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.data.model.PostModel;
import com.bralelor.android.interfaces.IPostAdapterListener;
import com.bralelor.android.ui.adapters.PostListAdapter;
import com.bralelor.android.viewmodels.PostViewModel;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.search_fragment_rvResults)
    protected RecyclerView rvPosts;
    @BindView(R.id.search_fragment_editSearch)
    protected AppCompatEditText editSearch;

    /**
     * Shared through the activity with the post screen. It is set in init and is null before that.
     */
    PostViewModel postViewModel = null;

    /**
     * Selecting stores the post in the shared view model and then navigates. The favourite-removal
     * callback is left empty on this screen.
     */
    private IPostAdapterListener postAdapterListener = new IPostAdapterListener() {
        @Override
        public void onSelected(int pos, @NonNull PostModel postModel) {

            if(isAdded() && isVisible() && getView() != null && getActivity() != null){
                postViewModel.setSelectedPost(postModel);
                Navigation.findNavController(getView()).navigate(R.id.action_searchFragment_to_postFragment);
            }
        }

        @Override
        public void removeFavoritePost(int pos, @NonNull PostModel postModel) {
        }
    };

    private PostListAdapter postListAdapter = null;


    @OnClick(R.id.search_fragment_btnBack)
    public void clickBtnBack(){
        if(isAdded() && isVisible() && getActivity() != null){
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment;
    }

    @Override
    protected void init(@NonNull View v, @Nullable Bundle savedInstanceState) {
        if(isAdded() && getActivity() != null){
            postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);

            postListAdapter = new PostListAdapter();
            postListAdapter.setPostAdapterListener(postAdapterListener);

            // One 16dp spacing goes on all four sides of each item in the vertical list.
            final int unitDefaultSpacing = getResources().getDimensionPixelSize(R.dimen.unit_16dp);

            CustomItemDecorations customItemDecorations = new CustomItemDecorations.Builder()
                    .setBottom(unitDefaultSpacing)
                    .setLeft(unitDefaultSpacing)
                    .setTop(unitDefaultSpacing)
                    .setRight(unitDefaultSpacing)
                    .setDecorationType(CustomItemDecorations.DecorationType.LINEAR_VERTICAL)
                    .setEdgeBoth(true)
                    .build();

            rvPosts.setHasFixedSize(true);
            rvPosts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvPosts.setItemAnimator(new DefaultItemAnimator());
            rvPosts.addItemDecoration(customItemDecorations);
            rvPosts.setAdapter(postListAdapter);

            postViewModel.getMessageLiveEvent().observe(getViewLifecycleOwner(),
                    message -> {
                        if(isAdded() && isVisible() && getView() != null && getActivity() != null){
                            DialogManager.showMessageViaSnackbar(getView(), message);
                        }
                    }
            );

            postViewModel.getSearchPostListLiveEvent().observe(getViewLifecycleOwner(),
                    postModels -> {
                        if(isAdded() && isVisible() && getActivity() != null){
                            postListAdapter.setPostList(postModels);
                        }
                    }
            );

            // Text listeners are attached last, after the observers exist, so the first query's
            // results are delivered.
            initSearchEditText();
        }
    }

    private void initSearchEditText(){

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // A search runs on every change once the text is longer than three characters.
                // Typing "news" (4) sends a query, "new" (3) does not, and each further letter
                // sends another.
                if(charSequence.length() > 3 && isAdded() && isVisible() && getActivity() != null){
                    postViewModel.searchPosts(charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // The keyboard is hidden for any editor action, even when no search follows.
                if(getActivity() != null && getActivity() instanceof BaseActivity){
                    ((BaseActivity)getActivity()).hideKeyboard();
                }


                // Only the search key with more than three characters runs a query and returns
                // true to consume the action. Anything else returns false, so the default handling
                // still applies.
                if(actionId == EditorInfo.IME_ACTION_SEARCH && editSearch.getText().toString().length() > 3){
                    postViewModel.searchPosts(editSearch.getText().toString());
                    return true;
                }

                return false;
            }
        });

    }
}
