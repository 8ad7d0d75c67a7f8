/*
 * Receiver that, on a broadcast, calls initializeAllApis on every AppInstance in INSTANCES while
 * holding AppInstance.LOCK, then unregisters itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class InstanceShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference instanceRef = new AtomicReference();
    public final Context context;

    public InstanceShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (AppInstance.LOCK) {
            Iterator iterator = ((MapValues) AppInstance.INSTANCES.values()).iterator();
            while (iterator.hasNext()) {
                ((AppInstance) iterator.next()).initializeAllApis();
            }
        }
        // This must be the context the receiver was registered on, since Android throws
        // IllegalArgumentException for a receiver not registered there.
        this.context.unregisterReceiver(this);
    }
}
