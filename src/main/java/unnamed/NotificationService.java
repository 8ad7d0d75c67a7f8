package unnamed;

/** The side channel that posts notifications for another app. */
public interface NotificationService {
    String DESCRIPTOR = "android.support.v4.app.INotificationSideChannel";
}
