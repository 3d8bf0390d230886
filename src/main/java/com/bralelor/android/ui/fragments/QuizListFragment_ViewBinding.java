/*
 * Binds QuizListFragment's results RecyclerView from its layout by id and clears it again in
 * unbind, which throws if called twice.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class QuizListFragment_ViewBinding implements Unbinder {
  private QuizListFragment target;

  @UiThread
  public QuizListFragment_ViewBinding(QuizListFragment target, View source) {
    this.target = target;

    target.rvResults = Utils.findRequiredViewAsType(source, R.id.quiz_list_fragment_rvResults, "field 'rvResults'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizListFragment target = this.target;
    // The null check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResults = null;
  }
}
