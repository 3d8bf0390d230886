/*
 * Supplies the pages of a swipeable splash introduction, each page showing a title and description
 * from string resources. getCount sets the page count to the length of title. instantiateItem
 * inflates a page, fills it from both arrays at the same index and adds it to the pager's
 * container, and destroyItem removes it. The page view itself is the key object that
 * isViewFromObject compares by identity.
 */
package com.bralelor.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bralelor.android.R;

public class SplashIndicatorAdapter extends PagerAdapter {
    int[] title = {
            R.string.splash_title_1,
            R.string.splash_title_2,
            R.string.splash_title_3,
            R.string.splash_title_4
    };
    /**
     * Read at the same index as title, so it needs at least as many entries as title.
     */
    int[] desc = {
            R.string.splash_desc_1,
            R.string.splash_desc_2,
            R.string.splash_desc_3,
            R.string.splash_desc_4
    };

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.item_splash_indicator, container, false);

        TextView txtTitle = view.findViewById(R.id.item_splash_indicator_txtTitle);
        TextView txtDesc = view.findViewById(R.id.item_splash_indicator_txtDesc);

        // The position runs from 0 to getCount()-1, which here is 0 to 3 for both arrays.
        txtTitle.setText(title[position]);
        txtDesc.setText(desc[position]);

        // The adapter must add the page to the container itself; the returned view comes back to
        // destroyItem as object.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
