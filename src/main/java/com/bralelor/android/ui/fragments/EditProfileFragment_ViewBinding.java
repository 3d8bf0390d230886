/*
 * Connects EditProfileFragment's four edit-text fields to views found by id under the given root.
 * It also attaches debouncing click listeners to the back, save and change-password buttons, each
 * forwarding to the matching fragment method. unbind nulls the fields, detaches each listener and
 * forgets the button views. Lookups throw if an id is missing or a view has the wrong type, naming
 * the field or method in the message.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  private View btnBackView;

  private View btnSaveView;

  private View btnRefreshPasswordView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    target.editNameSurname = Utils.findRequiredViewAsType(source, R.id.edit_profile_fragment_editNameSurname, "field 'editNameSurname'", AppCompatEditText.class);
    target.editCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edit_profile_fragment_editCurrentPassword, "field 'editCurrentPassword'", AppCompatEditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_profile_fragment_editNewPassword, "field 'editNewPassword'", AppCompatEditText.class);
    target.editRepeatNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_profile_fragment_editRepeatNewPassword, "field 'editRepeatNewPassword'", AppCompatEditText.class);
    btnBackView = Utils.findRequiredView(source, R.id.edit_profile_fragment_btnBack, "method 'clickBtnBack'");
    // Each button gets its own debouncing listener, so rapid repeat taps on one button call its
    // method once.
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnBack();
      }
    });
    btnSaveView = Utils.findRequiredView(source, R.id.edit_profile_fragment_btnSave, "method 'clickBtnSave'");
    btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnSave();
      }
    });
    // Forwards to clickBtnRefreshPassword, which submits all three password fields.
    btnRefreshPasswordView = Utils.findRequiredView(source, R.id.edit_profile_fragment_btnRefreshPassword, "method 'clickBtnRefreshPassword'");
    btnRefreshPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnRefreshPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // Clearing target first makes any second unbind call throw rather than repeat the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNameSurname = null;
    target.editCurrentPassword = null;
    target.editNewPassword = null;
    target.editRepeatNewPassword = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // the fragment through their captured target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnRefreshPasswordView.setOnClickListener(null);
    btnRefreshPasswordView = null;
  }
}
