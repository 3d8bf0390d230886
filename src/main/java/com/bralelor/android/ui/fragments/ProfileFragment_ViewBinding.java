/*
 * Connects a `ProfileFragment` to its inflated layout. The constructor looks up each view by id,
 * type-checks it and stores it in the fragment's fields. It also attaches click listeners to the
 * settings and login buttons that call the fragment's handlers. `unbind` undoes all of this once,
 * clearing the fragment's view fields and the button listeners.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is cleared in `unbind` and also serves as the marker that bindings
     * are still active.
     */
    private ProfileFragment target;

    /**
     * The button views are kept only so `unbind` can detach their listeners.
     */
    private View btnSettingView;
    private View btnLoginView;

    @UiThread
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails instead of returning null when the id is absent or the
        // view has the wrong class. The string names the field in that failure message.
        target.noAuthContainer = Utils.findRequiredViewAsType(source, R.id.profile_fragment_noAuthContainer, "field 'noAuthContainer'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.profile_fragment_container, "field 'container'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.profile_fragment_toolbar, "field 'toolbar'", Toolbar.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.profile_fragment_txtEmail, "field 'txtEmail'", TextView.class);
        target.txtNameSurname = Utils.findRequiredViewAsType(source, R.id.profile_fragment_txtNameSurname, "field 'txtNameSurname'", TextView.class);
        target.rvResults = Utils.findRequiredViewAsType(source, R.id.profile_fragment_rvResults, "field 'rvResults'", RecyclerView.class);
        target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.profile_fragment_emptyContainer, "field 'emptyContainer'", LinearLayout.class);
        btnSettingView = Utils.findRequiredView(source, R.id.profile_fragment_btnSetting, "method 'clickBtnSetting'");
        // `DebouncingOnClickListener` drops clicks that arrive in quick succession, so a double
        // tap does not navigate twice.
        btnSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnSetting();
            }
        });
        btnLoginView = Utils.findRequiredView(source, R.id.profile_fragment_btnLogin, "method 'clickBtnLogin'");
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds `target` already null and throws. Clearing it first makes any later
        // call fail in the same way.
        ProfileFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields lets the old view hierarchy be collected while the fragment
        // instance lives on.
        target.noAuthContainer = null;
        target.container = null;
        target.toolbar = null;
        target.txtEmail = null;
        target.txtNameSurname = null;
        target.rvResults = null;
        target.emptyContainer = null;

        // Removing the listeners breaks the link from the buttons back to the fragment.
        btnSettingView.setOnClickListener(null);
        btnSettingView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
