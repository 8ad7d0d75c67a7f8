package unnamed;

import java.util.Locale;

/** Finds the voice-command key in a launch action ("sprache:KEY") or in an assistant's feature text. */
public final class VoiceCommandParser {
    private VoiceCommandParser() {
    }

    /** The key, when it is one of SpeechShortcutHandler.voiceCommandKeys; otherwise null. */
    public static String parse(String text) {
        String key = StringUtils.trim(text).toString().toLowerCase(Locale.ROOT);
        if (key.startsWith("sprache:")) {
            key = StringUtils.trim(key.substring("sprache:".length())).toString();
        }
        return SpeechShortcutHandler.voiceCommandKeys.contains(key) ? key : null;
    }
}
