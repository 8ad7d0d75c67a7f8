// Stand-in for the Firebase messaging plugin's broadcast receiver: handing a message to Dart's background handler is not part of the host, so it does nothing here.
package io.flutter.plugins.firebase.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class FlutterFirebaseMessagingReceiver {
    public static void a(RemoteMessage message, Context context, BroadcastReceiver.PendingResult pendingResult) {
    }
}
