/*
 * Walks from the Profile tab's login button to the entry screen, then checks that its four pages,
 * the page indicator, the header image and the footer colour stay in step as the page changes. It
 * also checks that skip lands on the navigation screen. Pages are visited out of order, so a
 * header or footer that only follows one step forward would fail.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bralelor.android.ui.components.CircleIndicator;
import com.bralelor.android.ui.fragments.NavigationFragment;
import com.bralelor.android.ui.fragments.auth.EntryFragment;

import org.junit.Test;

/** The entry screen's pager, its header and footer, and skip. */
public class EntryTest extends AppTestBase {

    @Test
    public void pagerHeaderAndFooterFollowThePageAndSkipGoesBack() {
        launch();
        click(find(R.id.navigation_fragment_btnProfile));
        click(find(R.id.profile_fragment_btnLogin));
        assertTrue(destination() instanceof EntryFragment);

        ViewPager pager = (ViewPager) find(R.id.entry_fragment_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((CircleIndicator) find(R.id.entry_fragment_indicator)).getChildCount());
        int[] headers = {R.drawable.background_1, R.drawable.background_2, R.drawable.background_3, R.drawable.background_4};
        int[] footers = {R.color.colorYellow010, R.color.colorRed010, R.color.colorYellow010, R.color.colorBlack020};
        // The order 1, 3, 2, 0 jumps forward, back and to the start. Page 0 comes last, so the
        // screen must switch back to the first page's look and not just keep the one it opened
        // with.
        for (int page : new int[]{1, 3, 2, 0}) {
            pager.setCurrentItem(page);
            // The header and footer are read only after idle(), once the page change has been
            // handled.
            idle();
            assertEquals(headers[page], drawableOf((ImageView) find(R.id.entry_fragment_imgHeader)));
            assertEquals(ContextCompat.getColor(app, footers[page]),
                    ((ColorDrawable) find(R.id.entry_fragment_footerContainer).getBackground()).getColor());
        }

        click(find(R.id.entry_fragment_txtSkip));
        assertTrue(destination() instanceof NavigationFragment);
    }
}
