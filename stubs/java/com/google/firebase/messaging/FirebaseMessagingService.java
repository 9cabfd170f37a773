// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served):
// the service base class the app's push receiver extends. The messaging server is not rebuilt;
// a push is delivered by whoever hosts the app (a test or the runner) calling onMessageReceived
// (with a RemoteMessage.Builder message) or onNewToken on the created service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for every data message that reaches the app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the registration token for this app instance is created or refreshed. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
