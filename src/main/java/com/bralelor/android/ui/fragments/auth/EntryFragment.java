/*
 * Runs the login choice screen: a swipeable pager of intro pages whose selected position changes
 * the header image and footer colour, a skip action that goes back, and buttons for email, Google
 * and Facebook sign-in. Google and Facebook logins go through service objects built in init. Their
 * success listeners hand the returned token to the activity-scoped UserViewModel. The view model
 * reports loading state, messages and a successful-login event back through LiveData that init
 * observes. Sign-in activity results reach the services through onActivityResult, and the Google
 * service is also given onStart, onStop and onDestroy.
 */
package com.bralelor.android.ui.fragments.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.services.FacebookService;
import com.bralelor.android.services.GoogleService;
import com.bralelor.android.ui.MainActivity;
import com.bralelor.android.ui.adapters.SplashIndicatorAdapter;
import com.bralelor.android.ui.components.CircleIndicator;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.UserViewModel;

import java.lang.ref.WeakReference;

public class EntryFragment extends BaseFragment {

    /**
     * These four views are assigned by EntryFragment_ViewBinding when the layout is bound and set
     * back to null by its unbind, so they can only be used while the view exists.
     */
    @BindView(R.id.entry_fragment_imgHeader)
    protected ImageView imgHeader;

    @BindView(R.id.entry_fragment_footerContainer)
    protected RelativeLayout footerContainer;

    @BindView(R.id.entry_fragment_pager)
    protected ViewPager pager;

    @BindView(R.id.entry_fragment_indicator)
    protected CircleIndicator circleIndicator;

    /**
     * Created in init and dismissed and dropped in onDestroy.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * Both arrays are indexed by the pager position in onPageSelected, so each needs an entry for
     * every page the adapter supplies; selecting position 2, for example, shows background_3 with
     * a colorYellow010 footer.
     */
    private int[] drawableResId = {R.drawable.background_1, R.drawable.background_2, R.drawable.background_3, R.drawable.background_4};
    private int[] backgroundColorResId = {R.color.colorYellow010, R.color.colorRed010, R.color.colorYellow010, R.color.colorBlack020};

    /**
     * All three stay null until init runs with an attached activity, which is why every use below
     * checks the services for null first.
     */
    private FacebookService facebookService = null;
    private GoogleService googleService = null;
    private UserViewModel userViewModel = null;

    @OnClick(R.id.entry_fragment_txtSkip)
    void clickTxtSkip() {
        // The guards ignore a click that arrives while the fragment is detached or hidden;
        // otherwise the screen is left through the activity's back handling.
        if (isAdded() && isVisible() && getActivity() != null)
            getActivity().onBackPressed();
    }

    @OnClick(R.id.entry_fragment_btnLoginWithEmail)
    void clickBtnLoginWithEmail() {
        if (isAdded() && isVisible() && getView() != null && getActivity() != null)
            Navigation.findNavController(getView()).navigate(R.id.action_entryFragment_to_signInFragment);
    }

    @OnClick(R.id.entry_fragment_btnLoginWithGoogle)
    void clickBtnLoginWithGoogle() {
        // The Google result arrives later through onActivityResult, and a successful one ends in
        // googleServiceListener.onSuccess.
        if (isAdded() && isVisible() && getActivity() != null && googleService != null)
            googleService.login();
    }

    @OnClick(R.id.entry_fragment_btnLoginWithFacebook)
    void clickBtnLoginWithFacebook() {
        if (isAdded() && isVisible() && getActivity() != null && facebookService != null)
            facebookService.login(getActivity());
    }

    /**
     * The listeners are built when the fragment is constructed, so they already exist when init
     * passes them to the services; init also assigns userViewModel before it creates the services,
     * so onSuccess can use it.
     */
    private GoogleService.IGoogleServiceListener googleServiceListener = new GoogleService.IGoogleServiceListener() {
        @Override
        public void onSuccess(String idToken) {
            // The view model's reply to this token comes back through the observers registered in
            // init, not through a return value.
            if (isAdded() && isVisible() && getView() != null && getActivity() != null)
                userViewModel.authWithGoogle(idToken);
        }
    };

    private FacebookService.IFacebookServiceListener facebookServiceListener = new FacebookService.IFacebookServiceListener() {
        @Override
        public void onSuccess(String facebookAuthToken) {
            if (isAdded() && isVisible() && getView() != null && getActivity() != null)
                userViewModel.authWithFacebook(facebookAuthToken);
        }

        @Override
        public void onError(String error) {
            // A Facebook login error is shown as a snackbar on this fragment's view; onCancel
            // deliberately does nothing.
            if (isAdded() && isVisible() && getView() != null && getActivity() != null)
                DialogManager.showMessageViaSnackbar(getView(), error);
        }

        @Override
        public void onCancel() {
            // unhandled
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.entry_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When the fragment is not attached, none of the setup runs and the services, dialog and
        // view model stay null.
        if (isAdded() && getActivity() != null) {
            // Full-screen mode is requested only when the host is MainActivity; any other host
            // keeps its current mode.
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).fullScreen(true);

            loadingDialog = new LoadingDialog(getActivity());

            // Scoping the view model to the activity means every fragment in that activity that
            // makes the same call, SignInFragment for example, gets one shared instance.
            userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);

            // Holding the activity through a WeakReference keeps this service from preventing the
            // activity from being garbage-collected.
            googleService = new GoogleService(new WeakReference<>((AppCompatActivity) getActivity()), googleServiceListener);
            facebookService = new FacebookService(facebookServiceListener);

            setUpPagerAndIndicator();

            // Observing with the view lifecycle owner removes these observers when the view is
            // destroyed, so running init again for a new view does not stack duplicate observers.
            userViewModel.getLoadingStatus().observe(
                    getViewLifecycleOwner(),
                    isLoading -> {
                        if (isAdded() && isVisible() && getActivity() != null) {
                            if (isLoading)
                                loadingDialog.show();
                            else
                                loadingDialog.dismiss();
                        }
                    }
            );

            userViewModel.getEventMessage().observe(
                    getViewLifecycleOwner(),
                    mainMessage -> DialogManager.showMessageViaSnackbar(getView(), mainMessage)
            );

            // Any value emitted here leads to goBackHome; the value itself is not checked.
            userViewModel.getSuccessLoginEvent().observe(
                    getViewLifecycleOwner(),
                    isLogin -> goBackHome()
            );
        }
    }

    /**
     * Connects the adapter, the circle indicator and a page listener that restyles the header and
     * footer for each selected page.
     */
    private void setUpPagerAndIndicator() {
        SplashIndicatorAdapter adapter = new SplashIndicatorAdapter();
        pager.setAdapter(adapter);

        // The indicator is attached to the pager after the adapter is set, so the pages already
        // exist when it reads them.
        circleIndicator.initViewPager(pager);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                imgHeader.setImageDrawable(getResources().getDrawable(drawableResId[position]));
                footerContainer.setBackgroundColor(getResources().getColor(backgroundColorResId[position]));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Google service is started and stopped with this fragment so that it follows the
        // visible lifecycle.
        if (googleService != null)
            googleService.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleService != null)
            googleService.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed before the reference is dropped, so no window is left showing
        // after the fragment is destroyed.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = null;

        if (googleService != null)
            googleService.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google sign-in request code
        if (requestCode == 1881) {
            if (googleService != null)
                googleService.onActivityResult(requestCode, resultCode, data);
        } else {
            if (facebookService != null)
                facebookService.onActivityResult(requestCode, resultCode, data);
        }
    }
}
