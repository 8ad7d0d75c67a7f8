/*
 * Static helpers that pass shortcut removals and usage reports straight to the system
 * ShortcutManager, and keep one shared, lazily built list of change listeners.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;

import androidx.core.google.shortcuts.ShortcutInfoChangeListenerImpl;

import java.util.ArrayList;
import java.util.List;

/** The dynamic shortcuts through Android's ShortcutManager, and who is told of changes (Google's shortcut index). */
public final class ShortcutHelper {
    private static ArrayList<ShortcutInfoChangeListenerImpl> listeners;

    private ShortcutHelper() {
    }

    public static void removeShortcuts(Context context, List<String> ids) {
        context.getSystemService(ShortcutManager.class).removeDynamicShortcuts(ids);
    }

    /**
     * Synchronized so that concurrent first calls build the list only once: the first call creates
     * it with a single listener, and every later call returns that same list object whatever
     * context it gets.
     */
    public static synchronized ArrayList<ShortcutInfoChangeListenerImpl> getChangeListeners(Context context) {
        if (listeners == null) {
            listeners = new ArrayList<>();
            listeners.add(new ShortcutInfoChangeListenerImpl());
        }
        return listeners;
    }

    public static ShortcutStore getShortcutStore(Context context) {
        return ShortcutStore.NONE;
    }

    public static void reportShortcutUsed(Context context, String id) {
        context.getSystemService(ShortcutManager.class).reportShortcutUsed(id);
    }
}
