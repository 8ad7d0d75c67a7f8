// Stand-in for the Firebase messaging plugin's service: an Android Service that is handed each push message (RemoteMessage).
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.RemoteMessage;

public class FlutterFirebaseMessagingService extends Service {
    // The plugin's own handling reaches Dart through its receiver; the service adds nothing.
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
