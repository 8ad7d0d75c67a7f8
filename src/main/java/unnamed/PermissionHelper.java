package unnamed;

import android.content.Context;

/** Whether this app holds a permission (PackageManager.PERMISSION_GRANTED or _DENIED). */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return PermissionChecker.check(context, permission);
    }
}
