/*
 * Connects a QuestionFragment to its inflated layout: the constructor finds each required view by
 * id, stores it in the fragment's fields and attaches click listeners that forward taps to the
 * fragment's click methods. The next-question button and the five answer buttons are both fields
 * and click targets, the back button is only a click target, and the answer texts, question text
 * and toolbar views are fields only. The constructor must run after the layout exists, and unbind
 * must be called once before that view is discarded; it clears every field and detaches every
 * listener.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;
import com.bralelor.android.ui.components.RoundLinearLayout;

public class QuestionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; unbind sets it to null, and it is checked there so a second
   * unbind is caught.
   */
  private QuestionFragment target;

  /**
   * Each clicked view is kept here as well as in the fragment so that unbind can remove its
   * listener, including the back button, which has no fragment field.
   */
  private View btnNextQuestionClickView;

  private View btnAnswer1ClickView;

  private View btnAnswer2ClickView;

  private View btnAnswer3ClickView;

  private View btnAnswer4ClickView;

  private View btnAnswer5ClickView;

  private View btnBackClickView;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    // Reused for each clicked control, so one View reference serves both the field assignment and
    // the listener below.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.question_fragment_toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.question_fragment_txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.question_fragment_txtQuestion, "field 'txtQuestion'", TextView.class);
    // Finding and casting are split so the same looked-up view gets the listener; the message
    // names both the field and the method so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.question_fragment_btnNextQuestion, "field 'btnNextQuestion' and method 'clickBtnNextQuestion'");
    target.btnNextQuestion = Utils.castView(view, R.id.question_fragment_btnNextQuestion, "field 'btnNextQuestion'", ImageView.class);
    btnNextQuestionClickView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first one has
    // been handled, so a double tap does not advance two questions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNextQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_fragment_btnAnswer1, "field 'btnAnswer1' and method 'clickBtnAnswer1'");
    // The answer buttons are cast to RoundLinearLayout; a layout that uses another view type under
    // this id fails here rather than at first use.
    target.btnAnswer1 = Utils.castView(view, R.id.question_fragment_btnAnswer1, "field 'btnAnswer1'", RoundLinearLayout.class);
    btnAnswer1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnAnswer1();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_fragment_btnAnswer2, "field 'btnAnswer2' and method 'clickBtnAnswer2'");
    target.btnAnswer2 = Utils.castView(view, R.id.question_fragment_btnAnswer2, "field 'btnAnswer2'", RoundLinearLayout.class);
    btnAnswer2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnAnswer2();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_fragment_btnAnswer3, "field 'btnAnswer3' and method 'clickBtnAnswer3'");
    target.btnAnswer3 = Utils.castView(view, R.id.question_fragment_btnAnswer3, "field 'btnAnswer3'", RoundLinearLayout.class);
    btnAnswer3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnAnswer3();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_fragment_btnAnswer4, "field 'btnAnswer4' and method 'clickBtnAnswer4'");
    target.btnAnswer4 = Utils.castView(view, R.id.question_fragment_btnAnswer4, "field 'btnAnswer4'", RoundLinearLayout.class);
    btnAnswer4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnAnswer4();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_fragment_btnAnswer5, "field 'btnAnswer5' and method 'clickBtnAnswer5'");
    target.btnAnswer5 = Utils.castView(view, R.id.question_fragment_btnAnswer5, "field 'btnAnswer5'", RoundLinearLayout.class);
    btnAnswer5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnAnswer5();
      }
    });
    target.txtAnswer1 = Utils.findRequiredViewAsType(source, R.id.question_fragment_txtAnswer1, "field 'txtAnswer1'", TextView.class);
    target.txtAnswer2 = Utils.findRequiredViewAsType(source, R.id.question_fragment_txtAnswer2, "field 'txtAnswer2'", TextView.class);
    target.txtAnswer3 = Utils.findRequiredViewAsType(source, R.id.question_fragment_txtAnswer3, "field 'txtAnswer3'", TextView.class);
    target.txtAnswer4 = Utils.findRequiredViewAsType(source, R.id.question_fragment_txtAnswer4, "field 'txtAnswer4'", TextView.class);
    target.txtAnswer5 = Utils.findRequiredViewAsType(source, R.id.question_fragment_txtAnswer5, "field 'txtAnswer5'", TextView.class);
    // The back button is only looked up for its click, so the message names the method alone and
    // nothing is written into the fragment.
    view = Utils.findRequiredView(source, R.id.question_fragment_btnBack, "method 'clickBtnBack'");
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
    // Copied to a local first because the field is cleared right away; the local is used for the
    // rest of the teardown.
    QuestionFragment target = this.target;
    // A second unbind finds the field already null and throws instead of touching the now cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtToolbarTitle = null;
    target.txtQuestion = null;
    target.btnNextQuestion = null;
    target.btnAnswer1 = null;
    target.btnAnswer2 = null;
    target.btnAnswer3 = null;
    target.btnAnswer4 = null;
    target.btnAnswer5 = null;
    target.txtAnswer1 = null;
    target.txtAnswer2 = null;
    target.txtAnswer3 = null;
    target.txtAnswer4 = null;
    target.txtAnswer5 = null;

    // The listeners are anonymous classes that capture the fragment, so removing them stops the
    // views from keeping the fragment reachable after unbind.
    btnNextQuestionClickView.setOnClickListener(null);
    btnNextQuestionClickView = null;
    btnAnswer1ClickView.setOnClickListener(null);
    btnAnswer1ClickView = null;
    btnAnswer2ClickView.setOnClickListener(null);
    btnAnswer2ClickView = null;
    btnAnswer3ClickView.setOnClickListener(null);
    btnAnswer3ClickView = null;
    btnAnswer4ClickView.setOnClickListener(null);
    btnAnswer4ClickView = null;
    btnAnswer5ClickView.setOnClickListener(null);
    btnAnswer5ClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
