package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/** Ends "hoeren" with the recognized text; an error or no result ends it with "". */
public final class OnDeviceRecognitionListener implements RecognitionListener {
    public final SpeechShortcutHandler handler;

    public OnDeviceRecognitionListener(SpeechShortcutHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResults(Bundle results) {
        ArrayList<String> texts = results != null ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        handler.finishRecognition(texts != null && !texts.isEmpty() && texts.get(0) != null ? texts.get(0) : "");
    }

    @Override
    public final void onError(int error) {
        handler.finishRecognition("");
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }
}
