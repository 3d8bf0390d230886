/*
 * Email sign-in screen. The Login button passes the typed email and password to the
 * activity-scoped UserViewModel, and two other links lead to registration and password recovery.
 * Loading state, messages and the successful-login event come back through LiveData observed in
 * init; a successful login calls goBackHome, just as on the entry screen. Because the view model
 * is shared with the activity, the same login event is delivered to every fragment observing it.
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
import com.bralelor.android.base.BaseActivity;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.UserViewModel;

public class SignInFragment extends BaseFragment {

    /**
     * These fields are assigned when the layout is bound and set back to null by the matching
     * unbind.
     */
    @BindView(R.id.sign_in_fragment_editEmail)
    protected AppCompatEditText editEmail;

    @BindView(R.id.sign_in_fragment_editPassword)
    protected AppCompatEditText editPassword;

    private LoadingDialog loadingDialog = null;
    private UserViewModel userViewModel = null;


    @OnClick(R.id.sign_in_fragment_btnBack)
    public void clickBtnBack() {
        // Unlike the other handlers, this one does not check visibility, so it goes back whenever
        // the fragment is attached to an activity.
        if (isAdded() && getActivity() != null)
            getActivity().onBackPressed();
    }

    @OnClick(R.id.sign_in_fragment_btnLogin)
    public void clickBtnLogin() {
        // The credentials are sent as typed, even when empty, so any checking is left to the view
        // model.
        if (isAdded() && isVisible() && getActivity() != null)
            userViewModel.signIn(editEmail.getText().toString(), editPassword.getText().toString());
    }

    @OnClick(R.id.sign_in_fragment_btnRegister)
    public void clickBtnRegister() {
        // The nav controller is taken from this fragment's view, which is why the view is checked
        // for null first.
        if (isAdded() && isVisible() && getView() != null && getActivity() != null)
            Navigation.findNavController(getView()).navigate(R.id.action_signInFragment_to_signUpFragment);
    }

    @OnClick(R.id.sign_in_fragment_txtForgetPassword)
    public void clickTxtForgetPassword() {
        if (isAdded() && isVisible() && getView() != null && getActivity() != null)
            Navigation.findNavController(getView()).navigate(R.id.action_signInFragment_to_forgetPasswordFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_in_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (isAdded() && getActivity() != null) {
            // Full-screen mode is requested for any BaseActivity host, not only MainActivity.
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).fullScreen(true);

            loadingDialog = new LoadingDialog(getActivity());

            userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);

            // Observing with the view lifecycle owner removes these observers when the view is
            // destroyed, so a recreated view does not react twice.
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

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismiss is called only if the dialog is showing, and then the reference is dropped.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog = null;
    }
}
