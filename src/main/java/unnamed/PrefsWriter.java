package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** A queue of strings kept in one preference, joined with a separator after each entry. */
public final class PrefsWriter {
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;
    public final ArrayDeque<String> pending = new ArrayDeque<>();

    public PrefsWriter(SharedPreferences prefs, String key, String separator) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
    }
}
