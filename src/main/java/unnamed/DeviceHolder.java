package unnamed;

/** Lets MainActivity.onNewIntent reach the geraete channel's handler (set in configureFlutterEngine). */
public final class DeviceHolder {
    public static DeviceHandler handler;

    private DeviceHolder() {
    }
}
