package unnamed;

import android.os.IBinder;

/** The notification side channel reached through a binder. */
public final class NotificationServiceProxy implements NotificationService {
    public final IBinder remote;

    public NotificationServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
