/*
 * Opens the Radio tab, picks the last of four stations and checks the player screen through play,
 * pause, resume, next and previous. Robolectric's MediaPlayer is given media info for each stream
 * so that preparing can finish. The status text and its badge colour show the state: orange while
 * playing, red when stopped. Next from the last station wraps to the first, and two steps back
 * from there land on the third, so both directions wrap.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralelor.android.ui.fragments.RadioFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The Radio tab's stations and the player screen. */
public class RadioTest extends AppTestBase {

    private static String stream(int station) {
        // The URL the app plays for a station, e.g. station 4 gives radio4.mp3. It must match
        // exactly, since ShadowMediaPlayer looks up media by data source.
        return "http://127.0.0.1:3000/resources/radio" + station + ".mp3";
    }

    private String status() {
        return texts(find(R.id.radio_fragment_txtStatus));
    }

    private int statusColour() {
        LayerDrawable layers = (LayerDrawable) find(R.id.radio_fragment_containerStatus).getBackground().getCurrent();
        // The first layer of the badge's current drawable is a GradientDrawable; its default-state
        // colour is the badge colour.
        return ((GradientDrawable) layers.getDrawable(0)).getColor().getDefaultColor();
    }

    /** The player prepares a stream after a short delay; the clock is run until it plays. */
    private void waitForPlaying() {
        waitFor("the stream to play", () -> {
            // frames() runs inside the condition, so each check also moves the app forward until
            // preparation completes.
            frames();
            return status().equals(app.getString(R.string.playing));
        });
    }

    @Test
    public void stationPlaysPausesAndStepsAroundTheList() {
        // Robolectric's MediaPlayer is the device here: it needs to know each stream's media.
        for (int station = 1; station <= 4; station++) {
            // MediaInfo takes the duration, 60 000 ms, and the preparation delay, 10 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream(station)), new ShadowMediaPlayer.MediaInfo(60_000, 10));
        }
        launch();
        click(find(R.id.navigation_fragment_btnRadio));
        RecyclerView stations = (RecyclerView) find(R.id.radio_list_fragment_rvResults);
        waitFor("the stations", () -> stations.getAdapter().getItemCount() > 0);
        List<String> rows = rows(stations);
        assertEquals(4, rows.size());
        assertEquals("Garden Hour", rows.get(3));

        click(stations.getChildAt(3).findViewById(R.id.item_radio_container));
        assertTrue(destination() instanceof RadioFragment);
        assertEquals("Garden Hour", texts(find(R.id.radio_fragment_txtTitle)));
        waitForPlaying();
        assertEquals(ContextCompat.getColor(app, R.color.colorOrange010), statusColour());
        assertEquals(R.drawable.icon_pause_radio, drawableOf((ImageView) find(R.id.radio_fragment_btnPlayOrPause)));

        // Pausing takes effect at once, with no wait: the status text, the red badge and the play
        // icon all change.
        click(find(R.id.radio_fragment_btnPlayOrPause));
        assertEquals(app.getString(R.string.stopped), status());
        assertEquals(ContextCompat.getColor(app, R.color.colorRed010), statusColour());
        assertEquals(R.drawable.icon_play_radio, drawableOf((ImageView) find(R.id.radio_fragment_btnPlayOrPause)));
        // Resuming the same stream plays straight away, unlike a new station, which must prepare
        // first.
        click(find(R.id.radio_fragment_btnPlayOrPause));
        assertEquals(app.getString(R.string.playing), status());

        // Next wraps from the last station to the first; the new stream is stopped until it plays.
        click(find(R.id.radio_fragment_btnNext));
        // From station 4, next wraps to station 1.
        assertEquals("Morning Talk", texts(find(R.id.radio_fragment_txtTitle)));
        assertEquals(app.getString(R.string.stopped), status());
        waitForPlaying();
        click(find(R.id.radio_fragment_btnPrev));
        click(find(R.id.radio_fragment_btnPrev));
        assertEquals("City News", texts(find(R.id.radio_fragment_txtTitle)));
    }
}
