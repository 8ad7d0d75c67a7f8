package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stamping state, read from the stored stand (the JSON that DeviceHandler "stand" writes). */
public final class StempelState {
    /** Clocked in. */
    public final boolean active;
    /** When clocking in happened (ms since 1970), or null. */
    public final Long since;
    /** The note stored under its hidden key. */
    public final String note;
    /** The next assignments (naechste). */
    public final List<Assignment> entries = new ArrayList<>();
    public final int monthMinutes;
    /** The team of today, or null. */
    public final JSONObject details;
    public final JSONObject texts;

    public StempelState(JSONObject stand) {
        active = stand.optBoolean("laufend");
        since = stand.isNull("seit_ms") ? null : stand.optLong("seit_ms");
        note = stand.optString("");
        JSONArray naechste = stand.optJSONArray("naechste");
        for (int i = 0; naechste != null && i < naechste.length(); i++) {
            JSONObject e = naechste.optJSONObject(i);
            if (e == null || e.isNull("beginn_ms")) continue;
            entries.add(new Assignment(e.optLong("beginn_ms"), e.isNull("ende_ms") ? null : e.optLong("ende_ms"), e.optString("adresse")));
        }
        monthMinutes = stand.optInt("monat_minuten");
        details = stand.optJSONObject("team");
        texts = stand.optJSONObject("texte");
    }

    /** Dart's text for key (texte), else fallback. */
    public String text(String key, String fallback) {
        String value = texts != null ? texts.optString(key, null) : null;
        return value == null || value.isEmpty() ? fallback : value;
    }
}
