/*
 * Reports whether the device runs Android 8.0 (API level 26) or later.
 */
package unnamed;

import android.os.Build;

public abstract class BuildChecks {
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
