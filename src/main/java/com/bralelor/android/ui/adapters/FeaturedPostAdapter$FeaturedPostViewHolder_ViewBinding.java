/*
 * Fills the five view fields of a featured post row holder by looking up required children of the
 * row view by id and type. unbind clears those fields and the stored holder, and throws if it is
 * called again.
 */
package com.bralelor.android.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class FeaturedPostAdapter$FeaturedPostViewHolder_ViewBinding implements Unbinder {
  private FeaturedPostAdapter.FeaturedPostViewHolder target;

  @UiThread
  public FeaturedPostAdapter$FeaturedPostViewHolder_ViewBinding(
      FeaturedPostAdapter.FeaturedPostViewHolder target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is absent from the featured post layout or has
    // another view class.
    target.container = Utils.findRequiredViewAsType(source, R.id.item_featured_post_container, "field 'container'", LinearLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.item_featured_post_imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_featured_post_txtTitle, "field 'txtTitle'", TextView.class);
    target.txtLikeCount = Utils.findRequiredViewAsType(source, R.id.item_featured_post_txtLikeCount, "field 'txtLikeCount'", TextView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.item_featured_post_txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedPostAdapter.FeaturedPostViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the inflated row views.
    target.container = null;
    target.imgThumb = null;
    target.txtTitle = null;
    target.txtLikeCount = null;
    target.txtCategoryTitle = null;
  }
}
