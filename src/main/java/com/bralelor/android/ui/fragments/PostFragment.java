/*
 * Displays the post selected in the activity-scoped PostViewModel inside a WebView, with favorite,
 * like and share buttons. init observes the view model's live events, configures the WebView,
 * draws the current favorite state and page, then asks for fresh post data. Each data, like or
 * favorite result replaces the selected post and redraws the matching controls. Favorite and like
 * results also trigger another data fetch. When the page finishes loading, the dialog is
 * dismissed, an ad is loaded and the post is marked read. Favorite and like need a logged-in user;
 * otherwise the user is sent to the entry screen.
 */
package com.bralelor.android.ui.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.AdmobAdManager;
import com.bralelor.android.common.CustomWebViewClient;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.PostViewModel;
import com.bralelor.android.viewmodels.UserViewModel;

import java.lang.ref.WeakReference;

public class PostFragment extends BaseFragment {
    //#region View Injection
    @BindDrawable(R.drawable.icon_favori_secim_var)
    protected Drawable iconFavorite;
    @BindDrawable(R.drawable.icon_favori_secim_yok)
    protected Drawable iconUnFavorite;
    @BindDrawable(R.drawable.like_page)
    protected Drawable iconLike;
    @BindDrawable(R.drawable.like_page)
    protected Drawable iconUnLike;

    @BindView(R.id.post_fragment_webView)
    protected WebView webView;
    @BindView(R.id.post_fragment_btnFavorite)
    protected ImageView btnFavorite;
    @BindView(R.id.post_fragment_imgLike)
    protected ImageView imgLike;
    @BindView(R.id.post_fragment_txtLike)
    protected TextView txtLike;
    //#endregion



    //#region Listeners
    private CustomWebViewClient.ICustomWebViewClientListener customWebViewClientListener = new CustomWebViewClient.ICustomWebViewClientListener() {
        @Override
        public void onPageStarted() {
            // Shows the dialog only while the fragment is visible, creating it on first use.
            if (isAdded() && isVisible() && getActivity() != null) {
                if (loadingDialog == null)
                    loadingDialog = new LoadingDialog(getActivity());

                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            }
        }

        @Override
        public void onPageFinished() {
            // No visibility check here, so the dialog is also dismissed when the page finishes
            // while the fragment is hidden.
            if (isAdded() && getActivity() != null) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                admobAdManager.loadAd();
                // The selected post is non-null here: init returns before initWebView when it is
                // null, so this client is never installed in that case.
                postViewModel.readPost(postViewModel.getSelectedPost().getId());
            }
        }
    };
    //#endregion



    //#region Properties
    private String activeUrl = "";

    private UserViewModel userViewModel = null;
    private CustomWebViewClient webViewClient = null;
    private LoadingDialog loadingDialog = null;
    private AdmobAdManager admobAdManager = null;
    private PostViewModel postViewModel = null;
    //#endregion



    //#region Click Event
    @OnClick(R.id.post_fragment_btnBack)
    public void clickBtnBack() {
        if (isAdded() && isVisible() && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.post_fragment_btnFavorite)
    public void clickBtnFavorite() {
        if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
            // The login check chooses between the favorite call and navigation to the entry
            // fragment.
            if (userViewModel.checkLogin()) {
                postViewModel.favoritePost(postViewModel.getSelectedPost());
            } else {
                Navigation.findNavController(getView()).navigate(R.id.action_postFragment_to_entryFragment);
            }
        }
    }

    @OnClick(R.id.post_fragment_btnShare)
    public void clickBtnShare() {
        if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
            shareApp();
        }
    }

    @OnClick(R.id.post_fragment_btnLike)
    public void clickBtnLike() {
        if (isAdded() && isVisible() && getView() != null && getActivity() != null) {
            if (userViewModel.checkLogin()) {
                postViewModel.likePost(postViewModel.getSelectedPost().getId());
            } else {
                Navigation.findNavController(getView()).navigate(R.id.action_postFragment_to_entryFragment);
            }
        }
    }
    //#endregion



    //#region Lifecycle Methods
    @Override
    protected int getLayoutId() {
        return R.layout.post_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (isAdded() && getActivity() != null) {
            admobAdManager = new AdmobAdManager(new WeakReference<>(getActivity()));

            userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);
            postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);

            // With no selected post there is nothing to show, so the screen closes before any
            // observer or the WebView is set up.
            if (postViewModel.getSelectedPost() == null) {
                getActivity().onBackPressed();
                return;
            }


            // Observers are bound to the view lifecycle, so they stop delivering once the
            // fragment's view is destroyed.
            postViewModel.successFavoritePost().observe(getViewLifecycleOwner(), model -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    // The returned model becomes the selected post, then a full refresh follows,
                    // and its result is drawn by the post data observer below.
                    postViewModel.setSelectedPost(model);
                    updateFavorite();
                    getPostData();
                }
            });

            postViewModel.successLikePost().observe(getViewLifecycleOwner(), model -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    postViewModel.setSelectedPost(model);
                    updateLike();
                    getPostData();
                }
            });

            // Same lazy dialog handling as for page loading; isLoading false always dismisses the
            // dialog.
            postViewModel.getLoadingLiveEvent().observe(getViewLifecycleOwner(), isLoading -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    if (loadingDialog == null)
                        loadingDialog = new LoadingDialog(getActivity());

                    if (isLoading) {
                        if (!loadingDialog.isShowing())
                            loadingDialog.show();
                    } else {
                        loadingDialog.dismiss();
                    }
                }
            });

            postViewModel.getMessageLiveEvent().observe(getViewLifecycleOwner(), message -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    DialogManager.showMessageViaSnackbar(getView(), message);
                }
            });

            // A data refresh redraws all controls; updatePostView reloads the page only if the
            // post's URL changed.
            postViewModel.getPostDataLiveEvent().observe(getViewLifecycleOwner(), model -> {
                if (isAdded() && isVisible() && getActivity() != null) {
                    postViewModel.setSelectedPost(model);
                    updateFavorite();
                    updateLike();
                    updatePostView();
                }
            });



            //#region Init WebView
            initWebView();
            //#endregion

            updateFavorite();
            // The like count and icon are first drawn when the getPostData result reaches the
            // observer above.
            updatePostView();
            getPostData();
        }
    }

    /**
     * Assumes a non-null selected post, which init guarantees before this is first called.
     */
    private void getPostData() {
        if (isAdded() && getActivity() != null)
            postViewModel.getPostData(postViewModel.getSelectedPost().getId());
    }

    private void initWebView() {
        // The client reports page start and finish to customWebViewClientListener, which drives
        // the dialog, the ad and the read call.
        webViewClient = new CustomWebViewClient(customWebViewClientListener);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
    }
    //#endregion



    //#region UI Methods
    private void updateFavorite() {
        if (isAdded() && isVisible() && getActivity() != null) {
            // Each update method returns quietly when no post is selected.
            if (postViewModel.getSelectedPost() == null)
                return;

            if (postViewModel.getSelectedPost().isFavorited()) {
                btnFavorite.setImageDrawable(iconFavorite);
            } else {
                btnFavorite.setImageDrawable(iconUnFavorite);
            }
        }
    }

    private void updateLike() {
        if (isAdded() && isVisible() && getActivity() != null) {
            if (postViewModel.getSelectedPost() == null)
                return;

            // For example, a like count of 12 is shown as the text "12".
            txtLike.setText(String.valueOf(postViewModel.getSelectedPost().getLikeCount()));

            if (postViewModel.getSelectedPost().isLiked()) {
                imgLike.setImageDrawable(iconLike);
            } else {
                imgLike.setImageDrawable(iconUnLike);
            }
        }
    }

    private void updatePostView() {
        if (isAdded() && isVisible() && getActivity() != null) {
            if (postViewModel.getSelectedPost() == null)
                return;

            // Example: on the first call activeUrl is "", so the post URL A is loaded and stored.
            // A later refresh with A again, compared ignoring case, does nothing. A refresh whose
            // post now has URL B loads B and stores it.
            if (activeUrl.equalsIgnoreCase("")) {
                activeUrl = postViewModel.getSelectedPost().getPostUrl();
                webView.loadUrl(postViewModel.getSelectedPost().getPostUrl());
            } else {
                if (!activeUrl.equalsIgnoreCase(postViewModel.getSelectedPost().getPostUrl())) {
                    activeUrl = postViewModel.getSelectedPost().getPostUrl();
                    webView.loadUrl(postViewModel.getSelectedPost().getPostUrl());
                }
            }
        }
    }

    /**
     * Sends a fixed app link as plain text through ACTION_SEND, so the current post is not part of
     * the shared text.
     */
    public void shareApp() {
        if (isAdded() && isVisible() && getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.bralelor.android");
            intent.setType("text/plain");
            getActivity().startActivity(intent);
        }
    }
    //#endregion



    //#region Activity Lifecycle Methods
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes a dialog that may still be showing so it does not outlive the fragment.
        if (loadingDialog != null)
            loadingDialog.dismiss();

        loadingDialog = null;
    }
    //#endregion
}
