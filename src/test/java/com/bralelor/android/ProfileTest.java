/*
 * Checks the Profile tab with and without a session. Logged out, only the login prompt shows.
 * Logged in, favourites 3 and 8 are first added through the API. The test then checks the name,
 * the email and the list, and removes each favourite with its row button. After each removal both
 * the list and the server's count must shrink, until the empty state replaces the list.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralelor.android.data.model.FavoritePostRequest;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.data.remote.ApiService;

import org.junit.Test;

/** The Profile tab, logged out and logged in with favourites. */
public class ProfileTest extends AppTestBase {

    @Test
    public void loggedOutShowsTheLoginPrompt() {
        launch();
        click(find(R.id.navigation_fragment_btnProfile));
        assertEquals(View.VISIBLE, find(R.id.profile_fragment_noAuthContainer).getVisibility());
        assertEquals(View.GONE, find(R.id.profile_fragment_container).getVisibility());
    }

    @Test
    public void loggedInShowsTheUserAndRemovesFavouritesDownToTheEmptyState() {
        login("alan@example.com", "password2");
        ApiService api = new ApiClient(app).provideApiService();
        // The favourites are added before launch so that the profile finds them on its first load.
        api.favoritePost(new FavoritePostRequest(3)).blockingGet();
        api.favoritePost(new FavoritePostRequest(8)).blockingGet();
        launch();
        click(find(R.id.navigation_fragment_btnProfile));
        RecyclerView favourites = (RecyclerView) find(R.id.profile_fragment_rvResults);
        waitFor("the profile", () -> texts(find(R.id.profile_fragment_txtNameSurname)).equals("Alan Turing")
                && favourites.getAdapter().getItemCount() == 2);
        assertEquals("alan@example.com", texts(find(R.id.profile_fragment_txtEmail)));
        assertEquals("Starting a balcony vegetable garden", titles(favourites).get(0));

        // Removing through the row's button must shrink both the list and the server's favourites,
        // and both are checked after each removal.
        click(favourites.getChildAt(0).findViewById(R.id.item_post_btnRemove));
        waitFor("one favourite", () -> favourites.getAdapter().getItemCount() == 1);
        assertEquals("Simple ways to build a savings habit", titles(favourites).get(0));
        assertEquals(1, api.getFavoritePosts().blockingGet().getData().size());

        click(favourites.getChildAt(0).findViewById(R.id.item_post_btnRemove));
        waitFor("the empty state", () -> find(R.id.profile_fragment_emptyContainer).getVisibility() == View.VISIBLE);
        // With no favourites left, the list itself is hidden, not just emptied.
        assertEquals(View.GONE, favourites.getVisibility());
        assertEquals(0, api.getFavoritePosts().blockingGet().getData().size());
    }
}
