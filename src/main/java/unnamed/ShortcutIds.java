package unnamed;

import android.content.pm.ShortcutInfo;

import java.util.List;

/** Which shortcut gives way when the list is full: the one with the highest rank. */
public final class ShortcutIds {
    private ShortcutIds() {
    }

    public static String pickIdToRemove(List<ShortcutInfo> shortcuts) {
        String id = null;
        int maxRank = -1;
        for (ShortcutInfo shortcut : shortcuts) {
            if (shortcut.getRank() > maxRank) {
                maxRank = shortcut.getRank();
                id = shortcut.getId();
            }
        }
        return id;
    }
}
