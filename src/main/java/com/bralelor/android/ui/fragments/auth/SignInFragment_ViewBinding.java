/*
 * Binds a SignInFragment to its inflated layout. The constructor looks up the email and password
 * fields and stores them on the fragment. It then attaches click listeners to four views, and each
 * listener calls the fragment's matching click method. unbind reverses both steps by clearing the
 * fragment's fields and detaching the listeners, and it may succeed only once per binding.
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

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private SignInFragment target;

  /**
   * Each of the four views is kept only so that unbind can detach its listener later.
   */
  private View btnBackView;

  private View btnLoginView;

  private View btnRegisterView;

  private View txtForgetPasswordView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when source has no view with this id
    // or the view is not an AppCompatEditText, so a layout missing the field fails at bind time.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.sign_in_fragment_editEmail, "field 'editEmail'", AppCompatEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.sign_in_fragment_editPassword, "field 'editPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sign_in_fragment_btnBack, "method 'clickBtnBack'");
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // quick double tap calls clickBtnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_fragment_btnLogin, "method 'clickBtnLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_fragment_btnRegister, "method 'clickBtnRegister'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_fragment_txtForgetPassword, "method 'clickTxtForgetPassword'");
    txtForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTxtForgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields and the listeners lets the old view tree be released
    // while the fragment object itself lives on.
    target.editEmail = null;
    target.editPassword = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    txtForgetPasswordView.setOnClickListener(null);
    txtForgetPasswordView = null;
  }
}
