/*
 * Serves as the callback of one step in a chain of translations. It appends the translated text to
 * the shared done list and asks TranslatorPlugin.translateFrom for the next index, so steps run
 * one after another with the same translator, result and lists.
 */
package unnamed;

import com.google.mlkit.nl.translate.Translator;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

/** One entry translated: keeps its text and goes on with the next entry (TranslatorPlugin.translateFrom). */
public final class TranslateContinuation implements OneArgFunction {
    public final int index;
    public final Translator translator;
    public final MethodChannel.Result result;
    public final ArrayList done;
    public final List texts;
    public final List requested;

    public TranslateContinuation(int index, Translator translator, MethodChannel.Result result, ArrayList done, List texts, List requested) {
        this.index = index;
        this.translator = translator;
        this.result = result;
        this.done = done;
        this.texts = texts;
        this.requested = requested;
    }

    @Override
    public final Object invoke(Object translated) {
        // Appending before starting the next step keeps done in step order.
        done.add((String) translated);
        TranslatorPlugin.translateFrom(index + 1, translator, result, done, texts, requested);
        return null;
    }
}
