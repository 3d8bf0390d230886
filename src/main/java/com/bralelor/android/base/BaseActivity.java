package com.bralelor.android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout a subclass names and then hands over to its init, so every activity starts the
 * same way. Also offers the window helpers the fragments call on their host.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after setContentView, so init can already look up views of the layout.
        init(savedInstanceState);
    }

    /**
     * The layout resource set in onCreate before init runs; it is read once per creation.
     */
    protected abstract int getLayoutId();

    /**
     * Runs on every onCreate. savedInstanceState is null on a first start and non-null when the
     * activity is recreated with saved state.
     */
    protected abstract void init(@Nullable Bundle savedInstanceState);

    /**
     * The auth screens hide the status bar and the other screens show it again, so the flag is
     * set or cleared rather than only set.
     */
    public void fullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The keyboard belongs to the focused view, so without focus there is nothing to hide.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; the keyboard is then left as it is.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
