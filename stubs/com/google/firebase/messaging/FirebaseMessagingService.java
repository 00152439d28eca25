// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not
// served by Maven Central). A plain stand-in: no push transport delivers to it in this build.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Service that receives push messages and new registration tokens. */
public abstract class FirebaseMessagingService extends Service {

    /** Called for each message received. Does nothing unless overridden. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called when a new registration token is issued. Does nothing unless overridden. */
    public void onNewToken(@NonNull String token) {
    }

    /** Hands a message that arrived in {@code intent}'s extras to {@link #onMessageReceived}. */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
