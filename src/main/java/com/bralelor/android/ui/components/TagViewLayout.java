/*
 * Builds a horizontal row of rounded TextView tags from a list of strings and keeps the checked
 * state only in each tag's colours. check walks every child and paints the matching one orange
 * with white text and the rest grey with dark text; a tap goes through check and then reports the
 * tag's string to the listener. firstCheck and firstTag both read child 0, so they depend on
 * setTags having filled the row. The casts to TextView and GradientDrawable rely on the row's
 * children having been added by setTags.
 */
package com.bralelor.android.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralelor.android.R;

import java.util.List;

/**
 * A row of tags of which exactly one is checked at a time once the user or firstCheck picks one.
 * Tapping a tag checks it and reports its text.
 */
public class TagViewLayout extends LinearLayout {

    private static final int COLOR_UNCHECKED = Color.parseColor("#EEEEEE");
    private static final int COLOR_TEXT_UNCHECKED = Color.parseColor("#333333");

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * Stays null until set; a tap still checks its tag without a listener, only the report is
     * skipped.
     */
    private OnTagClickListener onTagClickListener = null;

    public TagViewLayout(Context context) {
        super(context);
        init();
    }

    public TagViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Replaces all tags; none is checked until firstCheck or a tap.
     */
    public void setTags(List<String> tags) {
        // Clearing first means a second call never leaves old tags behind; a null list therefore
        // leaves the row empty.
        removeAllViews();
        if (tags == null)
            return;

        // Converted once per call; at density 2 this gives 16 px of vertical padding and 32 px of
        // horizontal padding.
        int padding = dp(8);
        for (final String tag : tags) {
            final TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setPadding(padding * 2, padding, padding * 2, padding);
            tagView.setClickable(true);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            tagView.setLayoutParams(params);

            // Each tag gets its own drawable because setChecked changes the drawable's colour in
            // place; one shared drawable would recolour every tag at once.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(16));
            tagView.setBackground(background);
            // Paints the starting unchecked colours, since a new GradientDrawable carries none.
            setChecked(tagView, false);

            // The check runs before the report, so the listener already sees the new state; the
            // lambda reports the captured string, not the view's current text.
            tagView.setOnClickListener(v -> {
                check(tagView);
                if (onTagClickListener != null)
                    onTagClickListener.onTagClick(tag);
            });
            addView(tagView);
        }
    }

    /**
     * Does nothing on an empty row and does not call the listener.
     */
    public void firstCheck() {
        if (getChildCount() > 0)
            check((TextView) getChildAt(0));
    }

    /**
     * Returns null for an empty row.
     */
    public String firstTag() {
        if (getChildCount() == 0)
            return null;
        return ((TextView) getChildAt(0)).getText().toString();
    }

    /**
     * Compares by reference, so two tags with the same text are still never checked together.
     */
    private void check(TextView checkedView) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tagView = (TextView) getChildAt(i);
            setChecked(tagView, tagView == checkedView);
        }
    }

    private void setChecked(TextView tagView, boolean isChecked) {
        GradientDrawable background = (GradientDrawable) tagView.getBackground();
        if (isChecked) {
            background.setColor(ContextCompat.getColor(getContext(), R.color.colorOrange040));
            tagView.setTextColor(Color.WHITE);
        } else {
            background.setColor(COLOR_UNCHECKED);
            tagView.setTextColor(COLOR_TEXT_UNCHECKED);
        }
    }

    /**
     * Rounds to whole pixels; for example, 4 dp at density 1.5 becomes 6 px.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
