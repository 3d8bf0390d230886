/*
 * Clicks the tab buttons in a fixed order and, after each click, checks the screen in the tab area
 * and the drawable of every tab icon. Five parallel arrays, all indexed by tab position 0 to 4
 * (Home, Inbox, Quiz, Radio, Profile), tie each button to its icon, its plain and highlighted
 * drawables, and its screen class.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.bralelor.android.ui.fragments.CategoryListFragment;
import com.bralelor.android.ui.fragments.HomeFragment;
import com.bralelor.android.ui.fragments.ProfileFragment;
import com.bralelor.android.ui.fragments.QuizListFragment;
import com.bralelor.android.ui.fragments.RadioListFragment;

import org.junit.Test;

/** Each tab button loads its screen and is the only highlighted icon. */
public class TabsTest extends AppTestBase {

    private static final int[] BUTTONS = {R.id.navigation_fragment_btnHome, R.id.navigation_fragment_btnInbox,
            R.id.navigation_fragment_btnQuiz, R.id.navigation_fragment_btnRadio, R.id.navigation_fragment_btnProfile};
    private static final int[] ICONS = {R.id.navigation_fragment_imgHome, R.id.navigation_fragment_imgInbox,
            R.id.navigation_fragment_imgQuiz, R.id.navigation_fragment_imgRadio, R.id.navigation_fragment_imgProfile};
    private static final int[] NORMAL = {R.drawable.icon_home, R.drawable.icon_inbox, R.drawable.icon_soru,
            R.drawable.icon_radio, R.drawable.icon_ben};
    private static final int[] ACTIVE = {R.drawable.icon_home_turuncu, R.drawable.icon_inbox_turuncu,
            R.drawable.icon_soru_turuncu, R.drawable.icon_radio_turuncu, R.drawable.icon_ben_turuncu};
    private static final Class<?>[] SCREENS = {HomeFragment.class, CategoryListFragment.class,
            QuizListFragment.class, RadioListFragment.class, ProfileFragment.class};

    @Test
    public void eachTabLoadsItsScreenAndHighlightsItsIcon() {
        launch();
        // Visits every tab other than Home, goes back to Home, then picks Profile again, so a tab
        // is also checked when it is reached a second time.
        for (int tab : new int[]{1, 2, 3, 4, 0, 4}) {
            click(find(BUTTONS[tab]));
            assertTrue(SCREENS[tab].getSimpleName(), SCREENS[tab].isInstance(tab()));
            for (int i = 0; i < ICONS.length; i++) {
                // Only the clicked index expects its highlighted drawable; for tab 2, the Quiz
                // icon must be icon_soru_turuncu while the other four show their plain drawables.
                assertEquals(i == tab ? ACTIVE[i] : NORMAL[i], drawableOf((ImageView) find(ICONS[i])));
            }
        }
    }
}
