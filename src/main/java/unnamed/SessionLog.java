/*
 * Writes one info log line under the channel tag: the state, a space, then the map's string form.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

public final class SessionLog {
    private SessionLog() {
    }

    public static void record(String channel, String state, Map data) {
        Log.i(channel, state + " " + data);
    }
}
