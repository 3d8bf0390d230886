/*
 * Walks through the category list, a category's tags and posts, a home sub-category and search
 * against the seed data, comparing the texts of laid-out rows. checked tells which tag is checked
 * by its white text, the only colour TagViewLayout gives a checked tag. The search test shows that
 * three characters send no request, whether typed or submitted from the keyboard, and that a
 * longer word brings results without any keyboard action.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralelor.android.ui.components.TagViewLayout;
import com.bralelor.android.ui.fragments.CategoryFragment;
import com.bralelor.android.ui.fragments.PostFragment;
import com.bralelor.android.ui.fragments.SearchFragment;
import com.bralelor.android.ui.fragments.SubCategoryFragment;

import java.util.Arrays;

import org.junit.Test;

/** Categories with their sub-category tags, a sub-category from home, and search. */
public class BrowseTest extends AppTestBase {

    /**
     * White text is set only on the checked tag; unchecked tags use a dark grey.
     */
    private static boolean checked(TextView tag) {
        return tag.getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void categoryShowsItsTagsWithTheFirstCheckedAndEachTagsPosts() {
        launch();
        click(find(R.id.navigation_fragment_btnInbox));
        RecyclerView grid = (RecyclerView) find(R.id.category_list_fragment_rvResults);
        // rows() only reads laid-out children, so the test first waits for the adapter to hold the
        // categories.
        waitFor("the categories", () -> grid.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Home", "Health", "Money"), rows(grid));

        // Row 1 is "Health", per the order asserted just above.
        click(grid.getChildAt(1).findViewById(R.id.item_category_container));
        assertTrue(destination() instanceof CategoryFragment);
        assertEquals("Health", texts(find(R.id.category_fragment_txtTitle)));
        TagViewLayout tags = (TagViewLayout) find(R.id.category_fragment_subCategories);
        RecyclerView posts = (RecyclerView) find(R.id.category_fragment_rvPosts);
        // Tags and posts are compared only after the first tag's posts arrive; the first tag is
        // expected to be checked without a tap.
        waitFor("the first tag's posts", () -> posts.getAdapter().getItemCount() > 0);
        assertEquals("Fitness | Sleep", texts(tags));
        assertTrue(checked((TextView) tags.getChildAt(0)));
        assertEquals(Arrays.asList("A ten-minute morning stretch", "Walking more without trying"), titles(posts));

        // A tap checks the second tag and unchecks the first in one pass.
        click(tags.getChildAt(1));
        assertTrue(checked((TextView) tags.getChildAt(1)));
        assertFalse(checked((TextView) tags.getChildAt(0)));
        // Waits for exactly one post, because the list held two before; a test of more than zero
        // would pass on the old list.
        waitFor("the second tag's posts", () -> posts.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Better sleep starts in the evening"), titles(posts));
    }

    @Test
    public void priorityCategoryNextOpensItsSubCategory() {
        launch();
        LinearLayout priority = (LinearLayout) find(R.id.home_fragment_rvPriorityCategories);
        waitFor("the priority categories", () -> priority.getChildCount() > 0);
        // The fourth child's next button is expected to open the Fitness sub-category.
        click(priority.getChildAt(3).findViewById(R.id.item_header_btnNext));

        assertTrue(destination() instanceof SubCategoryFragment);
        assertEquals("Fitness", texts(find(R.id.sub_category_fragment_txtTitle)));
        RecyclerView posts = (RecyclerView) find(R.id.sub_category_fragment_rvPosts);
        waitFor("its posts", () -> posts.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("A ten-minute morning stretch", "Walking more without trying"), titles(posts));
        // Opens the second post row and expects the post screen.
        click(posts.getChildAt(1).findViewById(R.id.item_post_container));
        assertTrue(destination() instanceof PostFragment);
    }

    @Test
    public void searchNeedsMoreThanThreeCharactersAndOpensAResult() throws InterruptedException {
        launch();
        click(find(R.id.home_fragment_btnSearch));
        assertTrue(destination() instanceof SearchFragment);
        TextView search = (TextView) find(R.id.search_fragment_editSearch);
        RecyclerView results = (RecyclerView) find(R.id.search_fragment_rvResults);

        // "bed" would match a post, but three characters send nothing, typed or by the IME.
        search.setText("bed");
        // Nothing is expected to arrive, so waitFor cannot be used; 30 rounds of idling plus 10 ms
        // sleeps give a request about 300 ms to show up before the list is checked to be empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(0, results.getAdapter().getItemCount());

        // Setting a longer text alone is expected to start the search, with no keyboard action.
        search.setText("garden");
        waitFor("the results", () -> results.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Starting a balcony vegetable garden"), titles(results));

        // Opening the single result leads to the post screen.
        click(results.getChildAt(0).findViewById(R.id.item_post_container));
        assertTrue(destination() instanceof PostFragment);
    }
}
