/*
 * Fills the four view fields of a new post row holder by looking up required children of the row
 * view by id and type. unbind nulls those fields and the holder reference, and it may be called
 * once.
 */
package com.bralelor.android.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class NewPostAdapter$NewPostViewHolder_ViewBinding implements Unbinder {
  private NewPostAdapter.NewPostViewHolder target;

  @UiThread
  public NewPostAdapter$NewPostViewHolder_ViewBinding(NewPostAdapter.NewPostViewHolder target,
      View source) {
    this.target = target;

    // The lookups fail at construction when the new post layout lacks one of these ids or a view
    // has another class.
    target.container = Utils.findRequiredViewAsType(source, R.id.item_new_post_container, "field 'container'", RelativeLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.item_new_post_imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_new_post_txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.item_new_post_txtDesc, "field 'txtDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPostAdapter.NewPostViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from holding on to the row's views.
    target.container = null;
    target.imgThumb = null;
    target.txtTitle = null;
    target.txtDesc = null;
  }
}
