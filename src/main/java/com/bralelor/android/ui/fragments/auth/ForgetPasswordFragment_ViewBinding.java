/*
 * Binds ForgetPasswordFragment to its layout. The constructor finds the email field and attaches
 * debounced click listeners to the Next and Back buttons. unbind clears the field and both
 * listeners, and it throws if it is called a second time.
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

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View btnNextView;

  private View btnBackView;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the layout lacks this id or it is not an
    // AppCompatEditText.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.forget_password_fragment_editEmail, "field 'editEmail'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_fragment_btnNext, "method 'clickBtnNext'");
    btnNextView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap sends a
    // single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_fragment_btnBack, "method 'clickBtnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first turns any later call into the already-cleared exception.
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
