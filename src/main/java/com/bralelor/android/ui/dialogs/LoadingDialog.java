package com.bralelor.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * A spinner over the screen while a request runs. Touching outside does not close it, so the user
 * cannot act on a half-loaded screen; the screen dismisses it when loading ends.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only touches outside are blocked. The back key can still cancel, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        // Wrap-sized content in the dialog window, which Android centres by default.
        setContentView(new AVLoadingIndicatorView(context),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the spinner shows, without the dialog's own frame.
        Window window = getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
