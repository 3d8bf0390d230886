package com.bralelor.android.common;

import android.view.View;

import com.bralelor.android.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows view model messages to the user.
 */
public class DialogManager {

    /**
     * Callers pass getView(), which can be null once the view is gone, so null input shows
     * nothing instead of throwing.
     */
    public static void showMessageViaSnackbar(View view, String message) {
        if (view == null || message == null)
            return;

        // Each message overwrites the root view's tag below, so only the newest waiting snackbar
        // is kept there.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // Material's SnackbarManager holds a snackbar that waits behind the shown one only
        // weakly, so the window's root view keeps it; otherwise it can be collected unshown.
        view.getRootView().setTag(R.id.waiting_snackbar, snackbar);
        snackbar.show();
    }
}
