/*
 * Builds a Firebase message, hands it to a service set up through Robolectric, and reads back
 * every notification posted to the NotificationManager. Only a message of type publish_post with a
 * JSON data field yields a notification, and its title and text come from that JSON.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bralelor.android.services.FcmService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A "publish_post" message becomes a system notification; other messages don't. */
public class PushNoticeTest extends AppTestBase {

    private List<Notification> deliver(RemoteMessage.Builder message) {
        FcmService service = Robolectric.setupService(FcmService.class);
        service.onMessageReceived(message.build());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void publishPostShowsItsTitleAndMessage() {
        List<Notification> shown = deliver(new RemoteMessage.Builder("device")
                .addData("type", "publish_post")
                .addData("data", "{\"title\":\"New post\",\"message\":\"Comparing prices by unit\"}"));
        assertEquals(1, shown.size());
        assertEquals("New post", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Comparing prices by unit", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void otherTypesAndMessagesWithoutDataShowNothing() {
        assertTrue(deliver(new RemoteMessage.Builder("device")
                .addData("type", "quiz_added")
                .addData("data", "{\"title\":\"Quiz\",\"message\":\"New quiz\"}")).isEmpty());
        // deliver returns every notification posted so far, so this empty result also confirms
        // that the quiz_added message posted none.
        assertTrue(deliver(new RemoteMessage.Builder("device").addData("type", "publish_post")).isEmpty());
    }
}
