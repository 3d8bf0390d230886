/*
 * Assigns CategoryListFragment's toolbar, list and loading-indicator fields from views found by id
 * under the given root, and sets them back to null in unbind. It registers no click handlers. A
 * missing id or wrong view type makes the lookup throw with the field named in the message.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralelor.android.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.category_list_fragment_toolbar, "field 'toolbar'", Toolbar.class);
    target.rvResults = Utils.findRequiredViewAsType(source, R.id.category_list_fragment_rvResults, "field 'rvResults'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.category_list_fragment_loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvResults = null;
    target.loadingView = null;
  }
}
