package unnamed;

import java.util.LinkedHashMap;

/** The WebAuthn error names, in the order they are checked, with the failure each stands for; no path of the app fills it. */
public final class Defaults {
    public static final LinkedHashMap ENTRIES = new LinkedHashMap();

    private Defaults() {
    }
}
