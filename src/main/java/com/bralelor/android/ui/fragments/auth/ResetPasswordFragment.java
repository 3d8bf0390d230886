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

/**
 * Screen where the user enters the verification code and a new password. The Reset button sends
 * both, exactly as typed, to the shared UserViewModel. Loading state, messages and the success
 * event return through LiveData observed in init. On success the navigation back stack is popped
 * back to the sign-in screen.
 */
public class ResetPasswordFragment extends BaseFragment {

    @BindView(R.id.reset_password_fragment_editVerifyCode)
    protected AppCompatEditText editVerifyCode;

    @BindView(R.id.reset_password_fragment_editPassword)
    protected AppCompatEditText editPassword;

    private UserViewModel userViewModel = null;
    private LoadingDialog loadingDialog = null;

    @OnClick(R.id.reset_password_fragment_btnBack)
    public void clickBtnBack() {
        // The guards drop a back click while the fragment is detached or hidden.
        if (isAdded() && isVisible() && getActivity() != null)
            getActivity().onBackPressed();
    }

    @OnClick(R.id.reset_password_fragment_btnReset)
    public void clickBtnReset() {
        // Both values are sent as typed, even when empty, so any checking of them happens in the
        // view model.
        if (isAdded() && isVisible() && getActivity() != null)
            userViewModel.resetPassword(editVerifyCode.getText().toString(), editPassword.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reset_password_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When the fragment is not attached, none of the setup runs and userViewModel stays null.
        if (isAdded() && getActivity() != null) {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).fullScreen(true);

            loadingDialog = new LoadingDialog(getActivity());

            userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);

            // The view lifecycle owner removes these observers when the view is destroyed, so a
            // recreated view does not get duplicate callbacks.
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

            userViewModel.getSuccessResetPasswordEvent().observe(
                    getViewLifecycleOwner(),
                    isSuccess -> {
                        if (isAdded() && isVisible() && getView() != null && getActivity() != null)
                            Navigation.findNavController(getView()).popBackStack(R.id.signInFragment, false);
                    }
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismiss is called only when the dialog is showing, and then the reference is released.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog = null;
    }
}
