/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry here
 * serves. A plain service with the two callbacks the app overrides; nothing delivers messages to
 * it except a caller (e.g. a test) invoking onMessageReceived directly.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * Base class of the app's messaging service.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Not bindable, as in the real SDK, which is driven by intents instead.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(@NonNull String token) {
    }

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }
}
