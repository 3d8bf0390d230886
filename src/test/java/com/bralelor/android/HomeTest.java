/*
 * Checks the Home tab against the seeded test server. The first test waits for all three sections
 * to fill, then checks their counts, their first rows and the header-then-posts layout of the
 * priority categories. The second test edits a copy of the seed so that one featured post loses
 * its sub-category, and restarts the server on that copy. It then rebinds a card that already
 * shows a category to that post, which proves the category text is cleared rather than left over
 * from the card's reuse.
 */
package com.bralelor.android;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** The Home tab shows the server's new posts, featured posts and priority categories. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsNewFeaturedAndPriorityCategoryPosts() {
        launch();
        RecyclerView newPosts = (RecyclerView) find(R.id.home_fragment_rvNewPosts);
        RecyclerView featured = (RecyclerView) find(R.id.home_fragment_rvFeaturedPosts);
        LinearLayout priority = (LinearLayout) find(R.id.home_fragment_rvPriorityCategories);
        // The three sections fill separately, so the wait covers all of them; waiting on one alone
        // could leave the others still empty when they are counted.
        waitFor("the home feed", () -> newPosts.getAdapter().getItemCount() > 0
                && featured.getAdapter().getItemCount() > 0 && priority.getChildCount() > 0);

        assertEquals(10, newPosts.getAdapter().getItemCount());
        assertTrue(rows(newPosts).get(0).startsWith("Comparing prices by unit"));
        assertEquals(4, featured.getAdapter().getItemCount());
        List<String> featuredRows = rows(featured);
        assertTrue(featuredRows.get(0), featuredRows.get(0).contains("Five quick breakfasts for busy mornings"));
        assertTrue(featuredRows.get(0), featuredRows.get(0).contains("Cooking"));

        // Each priority sub-category: its header, then its posts.
        assertEquals(6, priority.getChildCount());
        // Six children for two sub-categories: child 0 is the Cooking header, 1 and 2 are its
        // posts, 3 is the Fitness header, and 4 is the first Fitness post, which is checked by its
        // date rather than its title.
        assertEquals("Cooking", ((TextView) priority.getChildAt(0).findViewById(R.id.item_header_txtTitle)).getText().toString());
        assertEquals("Five quick breakfasts for busy mornings", ((TextView) priority.getChildAt(1).findViewById(R.id.item_post_txtTitle)).getText().toString());
        assertEquals("How to keep herbs fresh longer", ((TextView) priority.getChildAt(2).findViewById(R.id.item_post_txtTitle)).getText().toString());
        assertEquals("Fitness", ((TextView) priority.getChildAt(3).findViewById(R.id.item_header_txtTitle)).getText().toString());
        assertEquals("2020-01-26", ((TextView) priority.getChildAt(4).findViewById(R.id.item_post_txtDate)).getText().toString());
    }

    @Test
    public void aReusedFeaturedCardShowsNoCategoryForAPostWithout() throws Exception {
        // The last featured post, "Simple ways to build a savings habit", has no sub-category.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()), UTF_8)).getAsJsonObject();
        // Index 7 of the seed's posts array is that last featured post; setting its subCategoryId
        // to 0 is how the copy leaves it without one.
        seed.getAsJsonArray("posts").get(7).getAsJsonObject().addProperty("subCategoryId", 0);
        File seedFile = Files.createTempFile("seed", ".json").toFile();
        Files.write(seedFile.toPath(), seed.toString().getBytes(UTF_8));
        // The running server is stopped first so the edited copy can be served on the same
        // address; the original seed file is left unchanged.
        server.stop();
        serve(seedFile);

        launch();
        RecyclerView featured = (RecyclerView) find(R.id.home_fragment_rvFeaturedPosts);
        waitFor("the featured posts", () -> featured.getAdapter().getItemCount() == 4);
        assertTrue(rows(featured).get(0).contains("Cooking"));
        // The list reuses the first card, which shows "Cooking", for the last post.
        RecyclerView.ViewHolder card = featured.findViewHolderForAdapterPosition(0);
        // Binding position 3 into the holder of position 0 does what RecyclerView does when it
        // recycles a card, without scrolling.
        featured.getAdapter().bindViewHolder(card, 3);
        // The card's texts joined with " | ": the title, the likes label and a count of 0, with no
        // category text between them.
        assertEquals("Simple ways to build a savings habit | Likes: | 0", texts(card.itemView));
    }
}
