/*
 * Cancels the car chat notification for each stored key that parses as an integer id, then empties
 * the store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Removes every chat notification in the car and forgets which messages they showed.
 */
public final class AutoMessageCleaner {
    private AutoMessageCleaner() {
    }

    public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("splus_auto_mitteilungen", Context.MODE_PRIVATE);
        for (String key : prefs.getAll().keySet()) {
            // Keys that are not integers are skipped here but still erased by the clear below.
            Integer id = IntegerParser.parseOrNull(StringHelper.removePrefix(key, ""));
            if (id != null) {
                new NotificationHelper2(context).notificationManager.cancel("splus_auto", id);
            }
        }
        // Clearing comes after the loop so the keys are still there while cancelling.
        prefs.edit().clear().apply();
    }
}
