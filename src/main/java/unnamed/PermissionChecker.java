/*
 * Checks whether the calling process, by its own pid and uid, holds a permission, and gives
 * Context.checkPermission's result unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Permission checks: 0 granted, -1 denied.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
