package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app state that the Dart side stores through the auto channel ("standSetzen"): its JSON as
 * given, read by the car screens, the chat notifications and the reply receiver.
 */
public final class AutoSettings {
    public static final AutoSettings INSTANCE = new AutoSettings();

    /** A route ("ziel") from an intent, kept until Dart asks for it ("ausstehend"). */
    public static String pendingRoute;

    public final void save(Context context, String json) {
        context.getSharedPreferences("splus_auto", Context.MODE_PRIVATE).edit().putString("stand", json).apply();
    }

    /** The stored state, or null when none (or no valid JSON) is stored. */
    public final JSONObject snapshot(Context context) {
        String json = context.getSharedPreferences("splus_auto", Context.MODE_PRIVATE).getString("stand", null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public final JSONObject getSettings(Context context) {
        return snapshot(context);
    }

    public final JSONObject readConfig(Context context) {
        return snapshot(context);
    }

    /** Logged in ("angemeldet"). */
    public final boolean isActive(Context context) {
        JSONObject state = snapshot(context);
        return state != null && state.optBoolean("angemeldet", false);
    }

    public final boolean isEnabled(Context context) {
        return isActive(context);
    }

    public final boolean isOffline(Context context) {
        JSONObject state = snapshot(context);
        return state != null && state.optBoolean("offline", false);
    }

    /** The objects of the state's array under key (empty when there is none). */
    public final List<JSONObject> list(Context context, String key) {
        ArrayList<JSONObject> result = new ArrayList<>();
        JSONObject state = snapshot(context);
        JSONArray array = state != null ? state.optJSONArray(key) : null;
        int length = array != null ? array.length() : 0;
        for (int i = 0; i < length; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public final List<JSONObject> readList(Context context, String key) {
        return list(context, key);
    }

    /** The state's text texte[key] when present, else the string resource id. */
    public final String text(Context context, String key, int id) {
        JSONObject state = snapshot(context);
        JSONObject texts = state != null ? state.optJSONObject("texte") : null;
        if (texts != null && texts.has(key) && !texts.isNull(key)) {
            return texts.optString(key);
        }
        return context.getString(id);
    }

    public final String stringFor(Context context, String key, int id) {
        return text(context, key, id);
    }
}
