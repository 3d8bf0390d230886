/*
 * Attaches a radio row's container, rounded thumbnail and title views to a RadioListViewHolder,
 * and detaches them on unbind. The constructor finds each id in the inflated source view. unbind
 * nulls the same three fields and throws if it is called again.
 */
package com.bralelor.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bralelor.android.R;
import com.bralelor.android.ui.components.RoundLinearLayout;

public class RadioListAdapter$RadioListViewHolder_ViewBinding implements Unbinder {
  private RadioListAdapter.RadioListViewHolder target;

  @UiThread
  public RadioListAdapter$RadioListViewHolder_ViewBinding(RadioListAdapter.RadioListViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.item_radio_container, "field 'container'", RoundLinearLayout.class);
    // The thumbnail lookup requires a RoundedImageView to match the holder field's type; any other
    // view class at this id throws.
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.item_radio_imgThumb, "field 'imgThumb'", RoundedImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_radio_txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioListAdapter.RadioListViewHolder target = this.target;
    // A second unbind stops here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imgThumb = null;
    target.txtTitle = null;
  }
}
