/*
 * Binds the result list and search field of a SearchFragment and sends clicks on the back button
 * to clickBtnBack through a debouncing listener. unbind clears both fields and detaches the back
 * listener. It throws if called after the binding was already released.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;
    private View btnBackView;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View sourceView) {
        this.target = target;

        View view;
        target.rvPosts = Utils.findRequiredViewAsType(sourceView, R.id.search_fragment_rvResults, "field 'rvPosts'", RecyclerView.class);
        target.editSearch = Utils.findRequiredViewAsType(sourceView, R.id.search_fragment_editSearch, "field 'editSearch'", AppCompatEditText.class);
        view = Utils.findRequiredView(sourceView, R.id.search_fragment_btnBack, "method 'clickBtnBack'");
        // The back view has no field in the fragment, so it is kept here for unbind to remove its
        // listener.
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPosts = null;
        target.editSearch = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
