/*
 * Binds a SignUpFragment to its layout. It stores the three text fields on the fragment and
 * attaches listeners to three buttons, which call clickBtnRegister, clickBtnSignIn and
 * clickBtnBack. unbind undoes both steps and may succeed only once.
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

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SignUpFragment target;

  private View btnRegisterView;

  private View btnSignInView;

  private View btnBackView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with this description in its message, if source lacks the id or the view
    // has another type, so a layout missing a view fails at bind time.
    target.editNameSurname = Utils.findRequiredViewAsType(source, R.id.sign_up_fragment_editNameSurname, "field 'editNameSurname'", AppCompatEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_fragment_editEmail, "field 'editEmail'", AppCompatEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_fragment_editPassword, "field 'editPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sign_up_fragment_btnRegister, "method 'clickBtnRegister'");
    btnRegisterView = view;
    // The debouncing listener ignores a click that follows another handled click too closely, so a
    // double tap on register sends one sign-up request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_fragment_btnSignIn, "method 'clickBtnSignIn'");
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_fragment_btnBack, "method 'clickBtnBack'");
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
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old view tree so it can be
    // collected after the view is destroyed.
    target.editNameSurname = null;
    target.editEmail = null;
    target.editPassword = null;

    // Detaching the listeners ensures a late click on a retained view cannot reach the fragment
    // through this binding.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
