/*
 * Creates MainActivity, hooks a listener onto its banner and only then shows it, so a load that
 * comes with showing is counted. It then checks that the navigation screen holds the Home tab,
 * that only the Home icon is highlighted, and that one banner load was reported.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.bralelor.android.ui.MainActivity;
import com.bralelor.android.ui.fragments.HomeFragment;
import com.bralelor.android.ui.fragments.NavigationFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app starts on the tab bar with Home loaded and a banner requested. */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsHomeTabAndRequestsBanner() {
        // The activity is only created here, not shown, so the ad listener below is in place
        // before the activity goes on screen.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        AtomicInteger loaded = new AtomicInteger();
        ((AdView) find(R.id.adView)).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded.incrementAndGet();
            }
        });
        show();

        assertTrue(destination() instanceof NavigationFragment);
        assertTrue(tab() instanceof HomeFragment);
        ImageView home = (ImageView) find(R.id.navigation_fragment_imgHome);
        ImageView inbox = (ImageView) find(R.id.navigation_fragment_imgInbox);
        assertEquals(R.drawable.icon_home_turuncu, drawableOf(home));
        assertEquals(R.drawable.icon_inbox, drawableOf(inbox));
        // The count must be exactly one, so both a missing load and a repeated one fail.
        assertEquals(1, loaded.get());
    }
}
