/*
 * Runs the sign-up screen. It collects name, email and password and passes them to the
 * activity-scoped UserViewModel, and it navigates back when the sign-in or back button is clicked.
 * init must run before any click handler, because it creates the view model and the loading dialog
 * that the handlers and observers use. init then observes three view-model streams: one shows or
 * hides the loading dialog, one shows messages in a snackbar, and one leaves for home after a
 * successful registration.
 */
package com.bralelor.android.ui.fragments.auth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.ui.MainActivity;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.UserViewModel;

public class SignUpFragment extends BaseFragment {

    @BindView(R.id.sign_up_fragment_editNameSurname)
    protected AppCompatEditText editNameSurname;

    @BindView(R.id.sign_up_fragment_editEmail)
    protected AppCompatEditText editEmail;

    @BindView(R.id.sign_up_fragment_editPassword)
    protected AppCompatEditText editPassword;

    private LoadingDialog loadingDialog = null;
    private UserViewModel userViewModel = null;


    @OnClick(R.id.sign_up_fragment_btnRegister)
    public void clickBtnRegister() {
        // The guards skip the action when the fragment is detached, hidden or has no activity, for
        // example for a tap delivered during a transition. The field text is passed exactly as
        // typed, with no checks here.
        if (isAdded() && isVisible() && getActivity() != null) {
            userViewModel.signUp(
                    editNameSurname.getText().toString(),
                    editEmail.getText().toString(),
                    editPassword.getText().toString()
            );
        }
    }

    @OnClick(R.id.sign_up_fragment_btnSignIn)
    public void clickBtnSignIn() {
        if (isAdded() && isVisible() && getActivity() != null) {
            // Both sign-in and back only delegate to the activity's back handling.
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.sign_up_fragment_btnBack)
    public void clickBtnBack() {
        if (isAdded() && isVisible() && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_up_fragment;
    }


    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Returning early leaves userViewModel and loadingDialog null, so the click handlers and
        // onDestroy depend on this path having completed.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).fullScreen(true);
        }

        loadingDialog = new LoadingDialog(getActivity());
        // Because the view model is scoped to the activity, other fragments of that activity get
        // the same UserViewModel instance and see the state changed by its calls here.
        userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next init.
        userViewModel.getLoadingStatus().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isAdded() || !isVisible() || getActivity() == null) return;

            if (isLoading) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        });
        userViewModel.getEventMessage().observe(getViewLifecycleOwner(), message -> {
            DialogManager.showMessageViaSnackbar(getView(), message);
        });

        // The emitted value is ignored, so any emission leads to goBackHome.
        userViewModel.getSuccessRegisterEvent().observe(getViewLifecycleOwner(), isSuccess -> {
            goBackHome();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A dialog that is still showing is dismissed so it does not outlive the fragment, and
        // then the reference is dropped.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }
}
