/*
 * Wires the five views of a post row into a PostListViewHolder and releases them again. The
 * constructor looks up each id in the inflated source view and assigns the view to the matching
 * holder field. unbind later nulls those same fields, and each binding allows only one unbind.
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

public class PostListAdapter$PostListViewHolder_ViewBinding implements Unbinder {
  private PostListAdapter.PostListViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class.
   * The quoted field name only appears in that error message.
   */
  @UiThread
  public PostListAdapter$PostListViewHolder_ViewBinding(PostListAdapter.PostListViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.item_post_container, "field 'container'", RelativeLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.item_post_imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_post_txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.item_post_txtDesc, "field 'txtDesc'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_post_txtDate, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListAdapter.PostListViewHolder target = this.target;
    // A second unbind call stops here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imgThumb = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtDate = null;
  }
}
