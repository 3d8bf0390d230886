/*
 * Lets the user change their display name and password. init creates the loading dialog,
 * subscribes to the activity-scoped UserViewModel's user-data, loading, message and two success
 * events, and then requests the current profile, which fills the name field when it arrives. The
 * save and change-password buttons read the text fields and hand the raw strings to the view
 * model; this fragment performs no checks of its own. Every message and success event is shown as
 * a snackbar.
 */
package com.bralelor.android.ui.fragments;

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
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.UserViewModel;

public class EditProfileFragment extends BaseFragment {
    @BindView(R.id.edit_profile_fragment_editNameSurname)
    protected AppCompatEditText editNameSurname = null;


    @BindView(R.id.edit_profile_fragment_editCurrentPassword)
    protected AppCompatEditText editCurrentPassword = null;

    @BindView(R.id.edit_profile_fragment_editNewPassword)
    protected AppCompatEditText editNewPassword = null;

    @BindView(R.id.edit_profile_fragment_editRepeatNewPassword)
    protected AppCompatEditText editRepeatNewPassword = null;


    private UserViewModel userViewModel = null;

    private LoadingDialog loadingDialog = null;



    @OnClick(R.id.edit_profile_fragment_btnBack)
    public void clickBtnBack() {
        if (!isAdded() || !isVisible() || getActivity() == null)
            return;
        getActivity().onBackPressed();
    }

    @OnClick(R.id.edit_profile_fragment_btnSave)
    public void clickBtnSave() {
        if (!isAdded() || !isVisible() || getActivity() == null)
            return;
        // Only the name field is sent; the password fields play no part in a profile save.
        userViewModel.updateProfile(editNameSurname.getText().toString());
    }

    @OnClick(R.id.edit_profile_fragment_btnRefreshPassword)
    public void clickBtnRefreshPassword() {
        if (!isAdded() || !isVisible() || getActivity() == null)
            return;
        // Passed in order current, new, repeat; the fragment does not compare the new password
        // with its repetition.
        userViewModel.refreshPassword(
                editCurrentPassword.getText().toString(),
                editNewPassword.getText().toString(),
                editRepeatNewPassword.getText().toString()
        );

    }


    @Override
    protected int getLayoutId() {
        return R.layout.edit_profile_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!isAdded() || getActivity() == null)
            return;

        // Created before the loading observer is registered, because that observer calls show and
        // dismiss on it without a null check.
        loadingDialog = new LoadingDialog(getActivity());


        userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);

        // Each emission overwrites the name field, replacing any text the user has already typed.
        userViewModel.getUserData().observe(getViewLifecycleOwner(), user -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;
            editNameSurname.setText(user.getNameSurname());
        });

        userViewModel.getLoadingStatus().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;

            if (isLoading) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }

        });

        userViewModel.getEventMessage().observe(getViewLifecycleOwner(), message -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;
            DialogManager.showMessageViaSnackbar(getView(), message);
        });

        // Success results use the same snackbar path as general messages.
        userViewModel.getSuccessEditProfile().observe(getViewLifecycleOwner(), s -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;
            DialogManager.showMessageViaSnackbar(getView(), s);
        });

        userViewModel.getSuccessRefreshPassword().observe(getViewLifecycleOwner(), s -> {
            if (!isAdded() || !isVisible() || getActivity() == null)
                return;
            DialogManager.showMessageViaSnackbar(getView(), s);
        });

        // Sent after all observers are registered so the profile and loading events reach them.
        userViewModel.getMeProfile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only a dialog that is showing, then drops the reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
