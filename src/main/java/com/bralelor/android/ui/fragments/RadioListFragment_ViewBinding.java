/*
 * Binds the single RecyclerView field of a RadioListFragment to its layout and clears it on
 * unbind. Unbinding twice throws, because the target has already been set to null.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class RadioListFragment_ViewBinding implements Unbinder {
    private RadioListFragment target;

    @UiThread
    public RadioListFragment_ViewBinding(RadioListFragment target, View source) {
        this.target = target;
        // Throws when the layout has no RecyclerView with this id.
        target.rvResults = Utils.findRequiredViewAsType(source, R.id.radio_list_fragment_rvResults, "field 'rvResults'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        RadioListFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvResults = null;
    }
}
