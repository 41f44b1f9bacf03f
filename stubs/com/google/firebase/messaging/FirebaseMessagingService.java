/*
 * Stand-in for the messaging SDK's service (the messaging host is not rebuilt here): nothing
 * delivers messages; the host would call onMessageReceived for each one.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
