/*
 * Handles incoming Firebase messages. Only data payloads with both a "data" and a "type" key are
 * read, and only the publish_post type is parsed: its JSON "data" string becomes a
 * NotificationModel whose title and message are shown as a notification. New registration tokens
 * get only the base handling.
 */
package com.bralelor.android.services;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.bralelor.android.common.NotificationManager;
import com.bralelor.android.data.model.NotificationModel;

import java.util.Map;

public class FcmService extends FirebaseMessagingService {

    private final String TAG = FcmService.class.getSimpleName();

    public FcmService(){

    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        if(data == null || data.get("data") == null){
            return;
        }

        String type = data.get("type");

        if(type == null)
            return;

        // Matched ignoring case, so "PUBLISH_POST" also counts; any other type is dropped
        // silently.
        if(type.equalsIgnoreCase("publish_post")){
            String fcmData = data.get("data");
            // Malformed JSON throws here, and this method does not catch it.
            JsonElement jsonElement = new JsonParser().parse(fcmData);
            NotificationModel notificationModel = new Gson().fromJson(jsonElement,NotificationModel.class);
            parseMessage(notificationModel.getTitle(), notificationModel.getMessage());
        }
    }

    private void parseMessage(String title, String message) {
        NotificationManager.showNotification(getApplicationContext(),title,message);
    }
}
