// Stand-in for the quick_actions plugin's pigeon Flutter API: Dart's reply to a launched action is not part of the host, so it does nothing here.
package io.flutter.plugins.quickactions;

import unnamed.PermissionResultCallback;

public class AndroidQuickActionsFlutterApi {
    public static void a(PermissionResultCallback callback, String channelName, Object reply) {
    }
}
