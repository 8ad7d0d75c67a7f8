/*
 * Passes a list of shortcuts straight to ShortcutManager.addDynamicShortcuts and returns its
 * boolean result unchanged.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

/** Adds dynamic shortcuts (API 25-29; later ones are pushed). */
public final class ShortcutManagerHelper {
    private ShortcutManagerHelper() {
    }

    public static boolean addDynamicShortcuts(ShortcutManager manager, List<ShortcutInfo> shortcuts) {
        return manager.addDynamicShortcuts(shortcuts);
    }
}
