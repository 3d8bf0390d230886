package com.bralelor.android.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bralelor.android.R;

/**
 * A row of dots, one per pager page, with the current page's dot highlighted. It follows the
 * pager itself once initViewPager is called.
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Given in dp and scaled by the screen density in initViewPager. At density 2.0 this makes 16
     * px dots with 8 px margins on each side.
     */
    private static final int DOT_SIZE_DP = 8;
    private static final int DOT_MARGIN_DP = 4;
    private static final int COLOR_UNSELECTED = Color.parseColor("#D8D8D8");

    /**
     * The view keeps one listener instance for its whole life, so the remove-then-add in
     * initViewPager finds and replaces this same object.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Needs the adapter already set, since the dot count is read from it once here.
     */
    public void initViewPager(ViewPager pager) {
        // The old dots are dropped first, so a second call rebuilds the row for the adapter's
        // current page count.
        removeAllViews();

        // With no adapter the row stays empty, and selectDot then colours nothing.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(DOT_SIZE_DP * density);
        int margin = Math.round(DOT_MARGIN_DP * density);

        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            dot.setLayoutParams(params);

            // Each dot gets its own drawable, so selectDot can recolour one dot without touching
            // the others.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackground(drawable);
            addView(dot);
        }

        selectDot(pager.getCurrentItem());

        // Removed first, so calling this again does not make the pager update the dots twice.
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);
    }

    private void selectDot(int position) {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.colorOrange040);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child got a GradientDrawable background in initViewPager. A child added in any
            // other way would break this cast.
            GradientDrawable drawable = (GradientDrawable) getChildAt(i).getBackground();
            // A position outside 0..count-1 leaves every dot grey.
            drawable.setColor(i == position ? selectedColor : COLOR_UNSELECTED);
        }
    }
}
