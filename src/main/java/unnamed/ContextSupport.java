package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/** Context calls that differ by API level. */
public final class ContextSupport {
    private ContextSupport() {
    }

    /** Registers the receiver; the export flags (RECEIVER_NOT_EXPORTED = 4) count from API 33. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, permission, null, flags);
        } else {
            context.registerReceiver(receiver, filter, permission, null);
        }
    }
}
