/*
 * Fills the three view fields of a category row holder by looking up each required child of the
 * row view by id and type. unbind nulls those fields and drops the holder reference, and it may be
 * called only once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryListAdapter$CategoryListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; null marks the binding as already cleared.
   */
  private CategoryListAdapter.CategoryListViewHolder target;

  @UiThread
  public CategoryListAdapter$CategoryListViewHolder_ViewBinding(
      CategoryListAdapter.CategoryListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class; the
    // quoted field name goes into that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.item_category_container, "field 'container'", RoundLinearLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.item_category_imgThumb, "field 'imgThumb'", CircleImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_category_txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListAdapter.CategoryListViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields releases its references to the row's views.
    target.container = null;
    target.imgThumb = null;
    target.txtTitle = null;
  }
}
