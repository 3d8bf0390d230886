/*
 * Connects a quiz row's container and title views to a QuizListViewHolder and clears them again.
 * The constructor looks up both ids in the inflated source view, and unbind nulls the same two
 * fields and can run only once.
 */
package com.bralelor.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralelor.android.R;
import com.bralelor.android.ui.components.RoundLinearLayout;

public class QuizListAdapter$QuizListViewHolder_ViewBinding implements Unbinder {
  private QuizListAdapter.QuizListViewHolder target;

  @UiThread
  public QuizListAdapter$QuizListViewHolder_ViewBinding(QuizListAdapter.QuizListViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the view found is not a RoundLinearLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.item_quiz_container, "field 'container'", RoundLinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_quiz_txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizListAdapter.QuizListViewHolder target = this.target;
    // Rejects a second unbind, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.txtTitle = null;
  }
}
