/*
 * Runnable that, when run, passes its arguments map and completion to one of four static methods
 * of FlutterFirebaseMessagingPlugin, chosen by kind.
 */
package unnamed;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;

import java.util.Map;

public final class FirebaseMessagingTask implements Runnable {
    public final int kind;
    public final Map arguments;
    public final Completion completion;

    /**
     * Parameter order differs from field order: kind comes last here.
     */
    public FirebaseMessagingTask(Map arguments, Completion completionHandle, int kind) {
        this.kind = kind;
        this.arguments = arguments;
        this.completion = completionHandle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0, 1 and 2 pick e, m and c, and any other kind falls through to a.
        switch (this.kind) {
            case 0:
                FlutterFirebaseMessagingPlugin.e(this.arguments, this.completion);
                return;
            case 1:
                FlutterFirebaseMessagingPlugin.m(this.arguments, this.completion);
                return;
            case 2:
                FlutterFirebaseMessagingPlugin.c(this.arguments, this.completion);
                return;
            default:
                FlutterFirebaseMessagingPlugin.a(this.arguments, this.completion);
                return;
        }
    }
}
