/*
 * Screen where the user enters an email address to request a password reset. The Next button
 * passes the typed text to the activity-scoped UserViewModel. The fragment then reacts only to the
 * view model's LiveData: it shows or hides a loading dialog, shows messages as snackbars, and
 * moves on to the reset-password screen when the success event fires.
 */
package com.bralelor.android.ui.fragments.auth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.ui.MainActivity;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.UserViewModel;

public class ForgetPasswordFragment extends BaseFragment {

    @BindView(R.id.forget_password_fragment_editEmail)
    protected AppCompatEditText editEmail;

    /**
     * Assigned in init; the click handlers rely on init having run with an attached activity.
     */
    private UserViewModel userViewModel = null;
    private LoadingDialog loadingDialog = null;

    /**
     * Sends the forgot-password request with the typed email, which may be empty; checking it is
     * left to the view model.
     */
    @OnClick(R.id.forget_password_fragment_btnNext)
    public void clickBtnNext() {
        if (isAdded() && isVisible() && getActivity() != null)
            userViewModel.forgetPassword(editEmail.getText().toString());
    }

    @OnClick(R.id.forget_password_fragment_btnBack)
    public void clickBtnBack() {
        // The guards drop a back click that arrives while the fragment is detached or hidden.
        if (isAdded() && isVisible() && getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When the fragment is not attached, the dialog and view model stay null and none of the
        // observers are registered.
        if (isAdded() && getActivity() != null) {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).fullScreen(true);

            loadingDialog = new LoadingDialog(getActivity());

            // Scoped to the activity, so this is the same instance that the other authentication
            // fragments in that activity use.
            userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);

            // Tied to the view lifecycle so these observers are removed with the view, and a
            // recreated view does not receive duplicate callbacks.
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

            userViewModel.getSuccessForgetPasswordEvent().observe(
                    getViewLifecycleOwner(),
                    isSuccess -> {
                        // Navigation happens only while this fragment is visible, so a success
                        // event delivered while it is hidden does not move the user.
                        if (isAdded() && isVisible() && getView() != null && getActivity() != null)
                            Navigation.findNavController(getView()).navigate(R.id.action_forgetPasswordFragment_to_resetPasswordFragment);
                    }
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismiss is called only if the dialog is actually showing, and then the reference is
        // dropped.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog = null;
    }
}
