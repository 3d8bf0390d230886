/*
 * Fills the six view fields of a favorite post row holder, including the remove button, by looking
 * up required children of the row view by id and type. unbind nulls all six fields and the stored
 * holder, and it may run only once.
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

public class FavoritePostListAdapter$FavoritePostListViewHolder_ViewBinding implements Unbinder {
  private FavoritePostListAdapter.FavoritePostListViewHolder target;

  @UiThread
  public FavoritePostListAdapter$FavoritePostListViewHolder_ViewBinding(
      FavoritePostListAdapter.FavoritePostListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the row layout lacks the id or the view has another
    // class, so the layout and these fields must change together.
    target.container = Utils.findRequiredViewAsType(source, R.id.item_post_container, "field 'container'", RelativeLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.item_post_imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_post_txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.item_post_txtDesc, "field 'txtDesc'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_post_txtDate, "field 'txtDate'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.item_post_btnRemove, "field 'btnRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritePostListAdapter.FavoritePostListViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the holder no longer references any view of the row.
    target.container = null;
    target.imgThumb = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtDate = null;
    target.btnRemove = null;
  }
}
