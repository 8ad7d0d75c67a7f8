package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads and updates the stored stand (preferences splus_geraete, key stand). */
public final class MessageDataParser {
    private MessageDataParser() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("splus_geraete", Context.MODE_PRIVATE);
    }

    /** The stored state, or null when none is stored or it cannot be read. */
    public static StempelState getStatus(Context context) {
        String stand = prefs(context).getString("stand", null);
        if (stand == null) return null;
        try {
            return new StempelState(new JSONObject(stand));
        } catch (JSONException e) {
            return null;
        }
    }

    public static StempelState readState(Context context) {
        return getStatus(context);
    }

    /** Takes a push message's laufend and seit_ms (strings) into the stored stand and gives its state. */
    public static StempelState parse(Context context, Map<String, String> data) throws JSONException {
        String stand = prefs(context).getString("stand", null);
        JSONObject json = stand != null ? new JSONObject(stand) : new JSONObject();
        String laufend = data.get("laufend");
        json.put("laufend", "true".equals(laufend) || "1".equals(laufend));
        String seit = data.get("seit_ms");
        if (seit == null || seit.isEmpty()) json.remove("seit_ms");
        else json.put("seit_ms", Long.parseLong(seit));
        prefs(context).edit().putString("stand", json.toString()).apply();
        return new StempelState(json);
    }

    /** A map from Dart (nested maps and lists) as JSON. */
    public static JSONObject toJson(Map<?, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() != null) json.put(entry.getKey().toString(), toJsonValue(entry.getValue()));
        }
        return json;
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof Map) return toJson((Map<?, ?>) value);
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) array.put(toJsonValue(item));
            return array;
        }
        return value == null ? JSONObject.NULL : JSONObject.wrap(value);
    }
}
