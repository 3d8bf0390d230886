/*
 * Connects a NavigationFragment to its layout. The constructor fills the five tab image views,
 * routes each tab button's click to its click method, and loads all ten icon drawables from the
 * source view's context. unbind clears the image view fields and every button's click listener,
 * but leaves the drawable fields set. Each tab has two views: the button that receives the click
 * and the image view that shows the icon. A second unbind throws because target is cleared on the
 * first.
 */
package com.bralelor.android.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  private View btnHomeView;

  private View btnInboxView;

  private View btnQuizView;

  private View btnRadioView;

  private View btnProfileView;

  @UiThread
  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from the layout or has the wrong
    // view type, so layout and fields must stay in step.
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.navigation_fragment_imgHome, "field 'imgHome'", ImageView.class);
    target.imgInbox = Utils.findRequiredViewAsType(source, R.id.navigation_fragment_imgInbox, "field 'imgInbox'", ImageView.class);
    target.imgQuiz = Utils.findRequiredViewAsType(source, R.id.navigation_fragment_imgQuiz, "field 'imgQuiz'", ImageView.class);
    target.imgRadio = Utils.findRequiredViewAsType(source, R.id.navigation_fragment_imgRadio, "field 'imgRadio'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.navigation_fragment_imgProfile, "field 'imgProfile'", ImageView.class);
    // The click targets are the button containers, not the image views. Each button is kept in a
    // field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.navigation_fragment_btnHome, "method 'clickBtnHome'");
    btnHomeView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits repeated changeTabIcon
    // calls from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_fragment_btnInbox, "method 'clickBtnInbox'");
    btnInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnInbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_fragment_btnQuiz, "method 'clickBtnQuiz'");
    btnQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnQuiz();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_fragment_btnRadio, "method 'clickBtnRadio'");
    btnRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnRadio();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_fragment_btnProfile, "method 'clickBtnProfile'");
    btnProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnProfile();
      }
    });

    // The drawables come from the source view's context, so they resolve with that context's
    // resources and theme. They are loaded after the view and click bindings.
    Context context = source.getContext();
    target.iconHome = ContextCompat.getDrawable(context, R.drawable.icon_home);
    target.iconHomeActivated = ContextCompat.getDrawable(context, R.drawable.icon_home_turuncu);
    target.iconInbox = ContextCompat.getDrawable(context, R.drawable.icon_inbox);
    target.iconInboxActivated = ContextCompat.getDrawable(context, R.drawable.icon_inbox_turuncu);
    target.iconQuiz = ContextCompat.getDrawable(context, R.drawable.icon_soru);
    target.iconQuizActivated = ContextCompat.getDrawable(context, R.drawable.icon_soru_turuncu);
    target.iconRadio = ContextCompat.getDrawable(context, R.drawable.icon_radio);
    target.iconRadioActivated = ContextCompat.getDrawable(context, R.drawable.icon_radio_turuncu);
    target.iconProfile = ContextCompat.getDrawable(context, R.drawable.icon_ben);
    target.iconProfileActivated = ContextCompat.getDrawable(context, R.drawable.icon_ben_turuncu);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read before being cleared, so the rest of unbind can still null its fields. An
    // already-null target means unbind was called twice.
    NavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHome = null;
    target.imgInbox = null;
    target.imgQuiz = null;
    target.imgRadio = null;
    target.imgProfile = null;

    // Each listener is removed before its view reference is dropped. This releases the anonymous
    // listener that holds the fragment.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnInboxView.setOnClickListener(null);
    btnInboxView = null;
    btnQuizView.setOnClickListener(null);
    btnQuizView = null;
    btnRadioView.setOnClickListener(null);
    btnRadioView = null;
    btnProfileView.setOnClickListener(null);
    btnProfileView = null;
  }
}
