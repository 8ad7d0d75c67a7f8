/*
 * Passes the first recognized text from a speech recognizer's results to
 * SpeechShortcutHandler.finishRecognition. On an error, a missing list or a null first entry, it
 * passes an empty string instead.
 */
package unnamed;

import android.os.Bundle;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/** Ends "hoeren" with the recognized text; an error or no result ends it with "". */
public final class OnDeviceRecognitionListener extends RecognitionResults {
    public final SpeechShortcutHandler handler;

    public OnDeviceRecognitionListener(SpeechShortcutHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResults(Bundle results) {
        ArrayList<String> texts = results != null ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        // Only the top candidate is used; for example, ["hallo", "hallo du"] yields "hallo".
        handler.finishRecognition(texts != null && !texts.isEmpty() && texts.get(0) != null ? texts.get(0) : "");
    }

    @Override
    public final void onError(int error) {
        handler.finishRecognition("");
    }
}
