/*
 * Connects a RadioFragment to its inflated layout. The constructor finds each required view by id,
 * casts it into the matching field, attaches click handlers that call the fragment's methods, and
 * loads the play and pause drawables from the view's context. The clickable views are also kept in
 * fields. That lets unbind detach their handlers and clear the fragment's view references, after
 * which the binding cannot be used again.
 */
package com.bralelor.android.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bralelor.android.R;
import com.bralelor.android.ui.components.RoundLinearLayout;

public class RadioFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null means the binding has already been released.
     */
    private RadioFragment target;
    private View btnPlayOrPauseView;
    private View btnBackView;
    private View btnPrevView;
    private View btnNextView;

    @UiThread
    public RadioFragment_ViewBinding(final RadioFragment target, View viewSource) {
        this.target = target;

        View view;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(viewSource, R.id.radio_fragment_toolbar, "field 'toolbar'", Toolbar.class);
        target.imgThumb = Utils.findRequiredViewAsType(viewSource, R.id.radio_fragment_imgThumb, "field 'imgThumb'", RoundedImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(viewSource, R.id.radio_fragment_txtTitle, "field 'txtTitle'", TextView.class);
        target.containerStatus = Utils.findRequiredViewAsType(viewSource, R.id.radio_fragment_containerStatus, "field 'containerStatus'", RoundLinearLayout.class);
        target.txtStatus = Utils.findRequiredViewAsType(viewSource, R.id.radio_fragment_txtStatus, "field 'txtStatus'", TextView.class);

        // The play/pause view is both a field and a click target, so it is looked up once, cast
        // for the field and kept for unbind.
        view = Utils.findRequiredView(viewSource, R.id.radio_fragment_btnPlayOrPause, "field 'btnPlayOrPause' and method 'clickBtnPlayOrPause'");
        target.btnPlayOrPause = Utils.castView(view, R.id.radio_fragment_btnPlayOrPause, "field 'btnPlayOrPause'", ImageView.class);
        btnPlayOrPauseView = view;
        // The debouncing listener drops a second click that arrives before the first has finished
        // being handled, so a quick double tap toggles only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnPlayOrPause();
            }
        });

        // Back, previous and next have no field in the fragment. Only the view is kept here, so
        // unbind can remove its listener.
        view = Utils.findRequiredView(viewSource, R.id.radio_fragment_btnBack, "method 'clickBtnBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnBack();
            }
        });

        view = Utils.findRequiredView(viewSource, R.id.radio_fragment_btnPrev, "method 'clickBtnPrev'");
        btnPrevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnPrev();
            }
        });

        view = Utils.findRequiredView(viewSource, R.id.radio_fragment_btnNext, "method 'clickBtnNext'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnNext();
            }
        });

        // The drawables are loaded with the source view's context rather than the fragment's.
        Context context = viewSource.getContext();

        target.iconPlayRadio = ContextCompat.getDrawable(context, R.drawable.icon_play_radio);
        target.iconPauseRadio =  ContextCompat.getDrawable(context, R.drawable.icon_pause_radio);
    }

    @Override
    @CallSuper
    public void unbind() {

        // The target is copied to a local and the field cleared first, so a second unbind throws
        // instead of touching views that were already released.
        RadioFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbar = null;
        target.imgThumb = null;
        target.txtTitle = null;
        target.containerStatus = null;
        target.txtStatus = null;
        target.btnPlayOrPause = null;

        // Removing each click listener drops the anonymous handler, which holds the fragment, so
        // the views stop referencing it.
        btnPlayOrPauseView.setOnClickListener(null);
        btnPlayOrPauseView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

        btnPrevView.setOnClickListener(null);
        btnPrevView = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
