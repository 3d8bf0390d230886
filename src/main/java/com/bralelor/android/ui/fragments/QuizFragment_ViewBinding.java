/*
 * Connects a QuizFragment to its layout: the constructor finds the toolbar, title texts,
 * description and start button by id and stores them in the fragment, and attaches click listeners
 * that forward taps on the start and back buttons to the fragment. The start button is both a
 * field and a click target; the back button is a click target only. unbind clears the fields,
 * detaches the listeners and throws if called a second time.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;
import com.bralelor.android.ui.components.RoundLinearLayout;

public class QuizFragment_ViewBinding implements Unbinder {
  private QuizFragment target;

  /**
   * Kept so unbind can remove the listeners; the back button has no fragment field to reach it
   * through.
   */
  private View btnStartClickView;

  private View btnBackClickView;

  @UiThread
  public QuizFragment_ViewBinding(final QuizFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.quiz_fragment_toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.quiz_fragment_txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.quiz_fragment_txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.quiz_fragment_txtDescription, "field 'txtDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quiz_fragment_btnStart, "field 'btnStart' and method 'clickBtnStart'");
    target.btnStart = Utils.castView(view, R.id.quiz_fragment_btnStart, "field 'btnStart'", RoundLinearLayout.class);
    btnStartClickView = view;
    // Debounced so a quick double tap does not navigate to the question screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.quiz_fragment_btnBack, "method 'clickBtnBack'");
    btnBackClickView = view;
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
    QuizFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtToolbarTitle = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.btnStart = null;

    // The anonymous listeners capture the fragment, so detaching them releases that reference from
    // the views.
    btnStartClickView.setOnClickListener(null);
    btnStartClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
