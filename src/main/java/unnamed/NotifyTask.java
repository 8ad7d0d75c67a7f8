package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Represents a NotifyTask instance.
 */
public final class NotifyTask {
    /**
     * The package name of the caller of the operation.
     */
    public final String packageName;

    /**
     * The notification id.
     */
    public final int notificationId;

    /**
     * The notification tag.
     */
    public final String tag;

    /**
     * The notification to post.
     */
    public final Notification notification;

    /**
     * Create a new NotifyTask instance.
     */
    public NotifyTask(String packageName, int notificationId, String tag, Notification notification) {
        this.packageName = packageName;
        this.notificationId = notificationId;
        this.tag = tag;
        this.notification = notification;
    }

    /**
     * Sends the notification through the given binder interface.
     */
    public void send(NotificationService notificationService) throws RemoteException {
        NotificationServiceProxy proxy = (NotificationServiceProxy) notificationService;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(NotificationService.DESCRIPTOR);
            parcel.writeString(packageName);
            parcel.writeInt(notificationId);
            parcel.writeString(tag);
            parcel.writeTypedObject(notification, 0);
            // one-way transaction 1
            proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public String toString() {
        return IdFormatter.finish(new StringBuilder("NotifyTask[packageName:")
                .append(packageName).append("")
                .append(notificationId).append(", tag:"), tag, "]");
    }
}
