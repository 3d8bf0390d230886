/*
 * Opens the newest post from the home feed and checks the post screen. The WebView loads the
 * post's page from the test server. Only after its client is told the page finished does the
 * server count a read and an ad dialog appear. Like and favourite first send a signed-out user to
 * the entry screen. After login, each click toggles the state on the server, which the test checks
 * through the like count, the favourite icon and a direct API call. Share sends a plain-text
 * intent with the store link.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.ui.fragments.PostFragment;
import com.bralelor.android.ui.fragments.auth.EntryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Reading a post, liking and favouriting it, and sharing. */
public class PostTest extends AppTestBase {

    /** Opens the newest post (id 10) from the home feed. */
    private void openNewestPost() {
        launch();
        RecyclerView newPosts = (RecyclerView) find(R.id.home_fragment_rvNewPosts);
        waitFor("the home feed", () -> newPosts.getAdapter().getItemCount() > 0);
        // The row views are read only after frames(), so that the first row can be found and
        // clicked.
        frames();
        click(newPosts.getChildAt(0).findViewById(R.id.item_new_post_container));
        assertTrue(destination() instanceof PostFragment);
    }

    private String likes() {
        return texts(find(R.id.post_fragment_txtLike));
    }

    private int favouriteIcon() {
        return drawableOf((ImageView) find(R.id.post_fragment_btnFavorite));
    }

    @Test
    public void readingLoadsThePageThenReportsTheReadAndRequestsAnInterstitial() {
        openNewestPost();
        WebView web = (WebView) find(R.id.post_fragment_webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:3000/pages/10", url);
        // Loading the URL alone must not count a read; the count is expected to rise only after
        // onPageFinished.
        assertEquals(0, server.readCount(10));

        // The WebView's engine reports the page's progress to the screen's client.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageStarted comes first, with idle() between the two calls, in the order an engine
        // reports a page.
        client.onPageStarted(web, url, null);
        idle();
        client.onPageFinished(web, url);
        waitFor("the read to be counted", () -> server.readCount(10) == 1);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", texts(ad.getWindow().getDecorView()));
    }

    @Test
    public void likeAndFavouriteNeedSignInThenToggleOnTheServer() {
        openNewestPost();
        click(find(R.id.post_fragment_btnLike));
        assertTrue(destination() instanceof EntryFragment);
        // Back from the entry screen returns to the post, so the favourite button can be tried
        // next.
        activity.onBackPressed();
        idle();
        click(find(R.id.post_fragment_btnFavorite));
        assertTrue(destination() instanceof EntryFragment);
        activity.onBackPressed();
        idle();

        // After login, the test waits for the like count to show "0" before clicking, so that the
        // first click is not racing the initial load.
        login("ada@example.com", "password1");
        waitFor("the like count", () -> likes().equals("0"));
        click(find(R.id.post_fragment_btnLike));
        waitFor("one like", () -> likes().equals("1"));
        click(find(R.id.post_fragment_btnLike));
        waitFor("no like", () -> likes().equals("0"));

        // The favourite icon shows the state: icon_favori_secim_yok when the post is not a
        // favourite, and icon_favori_secim_var once it is.
        assertEquals(R.drawable.icon_favori_secim_yok, favouriteIcon());
        click(find(R.id.post_fragment_btnFavorite));
        waitFor("the favourite", () -> favouriteIcon() == R.drawable.icon_favori_secim_var);
        assertEquals(1, favourites());
        click(find(R.id.post_fragment_btnFavorite));
        waitFor("no favourite", () -> favouriteIcon() == R.drawable.icon_favori_secim_yok);
        assertEquals(0, favourites());
    }

    private int favourites() {
        // Asks the server directly, with the app's own session, how many favourites the user has;
        // blockingGet waits for the answer.
        return new ApiClient(app).provideApiService().getFavoritePosts().blockingGet().getData().size();
    }

    @Test
    public void shareSendsTheStoreLink() {
        openNewestPost();
        click(find(R.id.post_fragment_btnShare));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.bralelor.android", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
