/*
 * Connects CategoryFragment's four view fields and its back-button handler to views found by id
 * under the given root, and undoes that in unbind. Utils.findRequiredView and
 * findRequiredViewAsType fail with an exception naming the field or method if the id is missing or
 * the view has the wrong type.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;
import com.bralelor.android.ui.components.TagViewLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View btnBackView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.category_fragment_txtTitle, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.category_fragment_toolbar, "field 'toolbar'", Toolbar.class);
    target.subCategories = Utils.findRequiredViewAsType(source, R.id.category_fragment_subCategories, "field 'subCategories'", TagViewLayout.class);
    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.category_fragment_rvPosts, "field 'rvPosts'", RecyclerView.class);
    btnBackView = Utils.findRequiredView(source, R.id.category_fragment_btnBack, "method 'clickBtnBack'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to clickBtnBack.
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.toolbar = null;
    target.subCategories = null;
    target.rvPosts = null;

    // Removing the listener drops its reference to the fragment held through the captured target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
