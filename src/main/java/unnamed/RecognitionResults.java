/*
 * Gives empty bodies to every RecognitionListener callback except onResults and onError. A
 * subclass then implements only those two, and partial results, audio levels and speech boundaries
 * are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;

/** A recognition listener that takes only the results and errors. */
public abstract class RecognitionResults implements RecognitionListener {
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
