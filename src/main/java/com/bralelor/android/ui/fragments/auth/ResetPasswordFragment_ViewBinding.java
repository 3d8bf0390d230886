/*
 * Binds ResetPasswordFragment to its layout. The constructor finds the verification-code and
 * password fields and attaches debounced listeners to the Back and Reset buttons, each calling the
 * fragment's matching method. unbind clears both fields and both listeners, and throws if the
 * binding was already cleared.
 */
package com.bralelor.android.ui.fragments.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  private View btnBackView;

  private View btnResetView;

  @UiThread
  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or is not an
    // AppCompatEditText, so the layout ids must match these fields.
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.reset_password_fragment_editVerifyCode, "field 'editVerifyCode'", AppCompatEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.reset_password_fragment_editPassword, "field 'editPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password_fragment_btnBack, "method 'clickBtnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_fragment_btnReset, "method 'clickBtnReset'");
    btnResetView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap sends a single reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the cleanup so that a repeated unbind reaches the exception.
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editVerifyCode = null;
    target.editPassword = null;

    // Removing the listeners means the buttons no longer hold a reference to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
