/*
 * Shows the signed-in user's profile and their favourite posts, or a login prompt when no one is
 * signed in. `init` picks which container to show from `UserViewModel.checkLogin()`, builds the
 * list, then subscribes to LiveData from the activity-scoped `UserViewModel` and `PostViewModel`
 * before asking them for the profile and the favourites. Results come back only through those
 * observers: profile fields, snackbar messages, a loading dialog, the favourites list and single
 * removals. Row taps and removals flow from the adapter into the listener here, which calls the
 * view models or navigates.
 */
package com.bralelor.android.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bralelor.android.data.model.User;
import com.bralelor.android.interfaces.IPostAdapterListener;
import com.bralelor.android.ui.adapters.FavoritePostListAdapter;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.PostViewModel;
import com.bralelor.android.viewmodels.UserViewModel;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.profile_fragment_noAuthContainer)
    protected LinearLayout noAuthContainer;
    @BindView(R.id.profile_fragment_container)
    protected RelativeLayout container;
    @BindView(R.id.profile_fragment_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.profile_fragment_txtEmail)
    protected TextView txtEmail;
    @BindView(R.id.profile_fragment_txtNameSurname)
    protected TextView txtNameSurname;
    @BindView(R.id.profile_fragment_rvResults)
    protected RecyclerView rvResults;
    @BindView(R.id.profile_fragment_emptyContainer)
    protected LinearLayout emptyContainer;

    /**
     * Created lazily on the first loading event with the activity as its context, reused
     * afterwards, and dismissed in `onDestroy` so it does not outlive the fragment.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * Handed to the adapter in `initRecyclerView`, so each row's tap or remove action lands in one
     * of these two callbacks.
     */
    private IPostAdapterListener postAdapterListener = new IPostAdapterListener() {
        @Override
        public void onSelected(int position, @NonNull PostModel post) {
            if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
                // The post is stored in `PostViewModel`, which is scoped to the activity and
                // outlives this fragment. That is why it is set before navigating away.
                postViewModel.setSelectedPost(post);
                Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_postFragment);
            }
        }

        @Override
        public void removeFavoritePost(int position, @NonNull PostModel post) {
            if (isAdded() && isVisible() && getActivity() != null) {
                // The row is not removed here. It disappears only when the view model emits the
                // post on `successFavoritePost`, so a failed request leaves the list unchanged.
                postViewModel.favoritePost(post);
            }
        }
    };
    private FavoritePostListAdapter favoritePostListAdapter = null;
    private UserViewModel userViewModel = null;
    private PostViewModel postViewModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_fragment;
    }

    /**
     * Builds the adapter and wires it to `rvResults`. It must run before the observers in `init`,
     * because those call `favoritePostListAdapter` and would throw on a null adapter.
     */
    private void initRecyclerView() {
        if (isAdded() && getActivity() != null) {
            // The 16dp unit is converted to pixels for the current screen density and used for all
            // four sides of the item spacing.
            int decorationInPx = getResources().getDimensionPixelSize(R.dimen.unit_16dp);
            CustomItemDecorations itemDecorations = new CustomItemDecorations.Builder()
                    .setBottom(decorationInPx)
                    .setLeft(decorationInPx)
                    .setTop(decorationInPx)
                    .setRight(decorationInPx)
                    .setDecorationType(CustomItemDecorations.DecorationType.LINEAR_VERTICAL)
                    .setEdgeBoth(true)
                    .build();

            favoritePostListAdapter = new FavoritePostListAdapter();
            favoritePostListAdapter.setListener(postAdapterListener);
            // Tells `RecyclerView` that its own size does not change with the adapter's contents,
            // so item changes need not trigger a full relayout.
            rvResults.setHasFixedSize(true);
            rvResults.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvResults.setItemAnimator(new DefaultItemAnimator());
            rvResults.addItemDecoration(itemDecorations);
            rvResults.setAdapter(favoritePostListAdapter);
        }
    }

    @OnClick(R.id.profile_fragment_btnSetting)
    public void clickBtnSetting() {
        if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
            Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_settingFragment);
        }
    }

    @OnClick(R.id.profile_fragment_btnLogin)
    public void clickBtnLogin() {
        if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
            Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_entryFragment);
        }
    }

    @Override
    protected void init(@NonNull View parentView, @Nullable Bundle savedInstanceState) {
        // Every step needs an attached activity, because the view models are scoped to it and the
        // toolbar is installed on it.
        if (isAdded() && getActivity() != null) {
            // The toolbar becomes the action bar only when the host is an `AppCompatActivity`; any
            // other host keeps its own bar.
            if (getActivity() instanceof AppCompatActivity) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            }
            // `ViewModelProviders.of(getActivity())` returns the instances shared by every
            // fragment of this activity, so state such as the selected post survives navigation
            // between them.
            userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);
            postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);

            // Only the containers' visibility depends on login. The profile and favourites
            // requests at the end are sent in both cases.
            if (userViewModel.checkLogin()) {
                container.setVisibility(View.VISIBLE);
                noAuthContainer.setVisibility(View.GONE);
            } else {
                noAuthContainer.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            }
            initRecyclerView();

            // Observers are bound to the view lifecycle, so they stop receiving updates once the
            // view is destroyed and are not stacked again when the view is recreated.
            userViewModel.getUserData().observe(getViewLifecycleOwner(), (User user) -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    txtEmail.setText(user.getEmail());
                    txtNameSurname.setText(user.getNameSurname());
                }
            });

            postViewModel.getMessageLiveEvent().observe(getViewLifecycleOwner(), (String message) -> {
                if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
                    DialogManager.showMessageViaSnackbar(getView(), message);
                }
            });

            postViewModel.getLoadingLiveEvent().observe(getViewLifecycleOwner(), (Boolean isLoading) -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    // On `true` the dialog is created if needed and shown only if it is not
                    // already showing, so repeated `true` events never stack dialogs. A `false`
                    // before any `true` does nothing, because the dialog is still null.
                    if (isLoading) {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(getActivity());
                        }
                        if (loadingDialog.isShowing() == false) {
                            loadingDialog.show();
                        }
                    } else if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });

            // Emitted after a favourite is removed. The adapter drops that post and the visibility
            // is recomputed from the remaining count.
            postViewModel.successFavoritePost().observe(getViewLifecycleOwner(), (PostModel post) -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    favoritePostListAdapter.removePost(post);
                    // For example, with one post left, removing it brings `getItemCount()` to 0,
                    // so the empty container replaces the list.
                    if (favoritePostListAdapter.getItemCount() == 0) {
                        emptyContainer.setVisibility(View.VISIBLE);
                        rvResults.setVisibility(View.GONE);
                    } else {
                        emptyContainer.setVisibility(View.GONE);
                        rvResults.setVisibility(View.VISIBLE);
                    }
                }
            });

            postViewModel.getPostListLiveEvent().observe(getViewLifecycleOwner(), (ArrayList<PostModel> posts) -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    // An empty result only swaps the visibility. The adapter receives a list only
                    // when it has at least one post.
                    if (posts.size() == 0) {
                        emptyContainer.setVisibility(View.VISIBLE);
                        rvResults.setVisibility(View.GONE);
                    } else {
                        emptyContainer.setVisibility(View.GONE);
                        rvResults.setVisibility(View.VISIBLE);
                        favoritePostListAdapter.setPostList(posts);
                    }
                }
            });

            // These are issued after every observer is registered, so the responses reach the
            // subscriptions above.
            userViewModel.getMeProfile();
            postViewModel.getFavoritePosts();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog built on the activity from staying on screen after the
        // fragment is gone. Nulling the field lets a later view start with a fresh dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
