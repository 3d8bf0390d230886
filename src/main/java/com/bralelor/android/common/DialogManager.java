package com.bralelor.android.common;

import android.view.View;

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

        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
