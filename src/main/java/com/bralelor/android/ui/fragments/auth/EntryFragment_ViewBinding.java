/*
 * Connects EntryFragment to its inflated layout. The constructor finds four views and stores them
 * in the fragment's fields. It then attaches click listeners to the skip text and the three login
 * buttons, and each listener calls the fragment's matching click method. unbind undoes this by
 * clearing the fragment's fields and every listener, and it may run only once per binding.
 */
package com.bralelor.android.ui.fragments.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;
import com.bralelor.android.ui.components.CircleIndicator;

public class EntryFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which uses this as its marker that the binding was already
   * cleared.
   */
  private EntryFragment target;

  /**
   * These four click views are kept only so that unbind can remove their listeners.
   */
  private View txtSkipView;

  private View btnLoginWithEmailView;

  private View btnLoginWithGoogleView;

  private View btnLoginWithFacebookView;

  @UiThread
  public EntryFragment_ViewBinding(EntryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or holds
    // another view type, so the layout and the fragment's fields must stay in step.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.entry_fragment_imgHeader, "field 'imgHeader'", ImageView.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.entry_fragment_footerContainer, "field 'footerContainer'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.entry_fragment_pager, "field 'pager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.entry_fragment_indicator, "field 'circleIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.entry_fragment_txtSkip, "method 'clickTxtSkip'");
    txtSkipView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap cannot start the same login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTxtSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_fragment_btnLoginWithEmail, "method 'clickBtnLoginWithEmail'");
    btnLoginWithEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnLoginWithEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_fragment_btnLoginWithGoogle, "method 'clickBtnLoginWithGoogle'");
    btnLoginWithGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnLoginWithGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_fragment_btnLoginWithFacebook, "method 'clickBtnLoginWithFacebook'");
    btnLoginWithFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnLoginWithFacebook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is cleared first, so a second call to
    // unbind reaches the exception instead of clearing things twice.
    EntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.footerContainer = null;
    target.pager = null;
    target.circleIndicator = null;

    // Removing each listener stops the views from holding a reference to the fragment after
    // unbinding.
    txtSkipView.setOnClickListener(null);
    txtSkipView = null;
    btnLoginWithEmailView.setOnClickListener(null);
    btnLoginWithEmailView = null;
    btnLoginWithGoogleView.setOnClickListener(null);
    btnLoginWithGoogleView = null;
    btnLoginWithFacebookView.setOnClickListener(null);
    btnLoginWithFacebookView = null;
  }
}
