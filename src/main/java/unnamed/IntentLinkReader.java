package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

/** Reads the link an intent opens the app with: a splus: link, or an https link the app handles (DeviceHandler.hostRules). */
public final class IntentLinkReader {
    private IntentLinkReader() {
    }

    /** The link as text, or null when the intent is no VIEW intent with such a link. */
    public static String readLink(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return null;
        }
        Uri data = intent.getData();
        String scheme = data != null ? data.getScheme() : null;
        if (scheme == null) {
            return null;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (scheme.equals("splus")) {
            return data.toString();
        }
        String host = data.getHost();
        if (!scheme.equals("https") || host == null) {
            return null;
        }
        List<?> prefixes = (List<?>) DeviceHandler.hostRules.get(host.toLowerCase(Locale.ROOT));
        if (prefixes == null) {
            return null;
        }
        String path = data.getPath() != null ? data.getPath() : "";
        for (Object prefix : prefixes) {
            if (path.startsWith((String) prefix)) {
                return data.toString();
            }
        }
        return null;
    }
}
