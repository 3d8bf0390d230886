/*
 * Connects a HomeFragment to its layout: the constructor fills the three view fields and sends
 * search-button clicks to clickBtnSearch, and unbind reverses both. unbind must run once only. A
 * second call throws because target has already been cleared.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View btnSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvNewPosts = Utils.findRequiredViewAsType(source, R.id.home_fragment_rvNewPosts, "field 'rvNewPosts'", RecyclerView.class);
    target.rvFeaturedPosts = Utils.findRequiredViewAsType(source, R.id.home_fragment_rvFeaturedPosts, "field 'rvFeaturedPosts'", RecyclerView.class);
    target.rvPriorityCategories = Utils.findRequiredViewAsType(source, R.id.home_fragment_rvPriorityCategories, "field 'rvPriorityCategories'", LinearLayout.class);
    // The button view is kept so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.home_fragment_btnSearch, "method 'clickBtnSearch'");
    btnSearchView = view;
    // Clicks go through a DebouncingOnClickListener, which ignores rapid repeat clicks before
    // calling clickBtnSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewPosts = null;
    target.rvFeaturedPosts = null;
    target.rvPriorityCategories = null;

    // Clearing the listener drops its reference to the fragment held by the button.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
