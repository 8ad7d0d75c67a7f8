/*
 * Holds one speak request until the text-to-speech engine can take it: the text, its language and
 * the Flutter result to answer.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** A speak request waiting for the text-to-speech engine. */
public final class PendingSpeech {
    public final String text;
    public final String language;
    public final MethodChannel.Result result;

    public PendingSpeech(String text, String language, MethodChannel.Result result) {
        this.text = text;
        this.language = language;
        this.result = result;
    }
}
