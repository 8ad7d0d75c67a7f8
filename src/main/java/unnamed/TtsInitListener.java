package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.ArrayList;

/**
 * The engine is ready: the waiting speak requests are spoken. It failed: they are answered with false and the
 * next request makes a new engine.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SpeechShortcutHandler handler;

    public TtsInitListener(SpeechShortcutHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onInit(int status) {
        TextToSpeech engine = handler.tts;
        ArrayList<PendingSpeech> waiting = new ArrayList<>(handler.pendingCalls);
        handler.pendingCalls.clear();
        if (status == TextToSpeech.SUCCESS && engine != null) {
            handler.ttsReady = true;
            engine.setOnUtteranceProgressListener(new UtteranceDoneTask(1, handler, null, false));
            for (PendingSpeech speech : waiting) {
                handler.speakNow(engine, speech.text, speech.language, speech.result);
            }
            return;
        }
        handler.tts = null;
        handler.ttsReady = false;
        if (engine != null) {
            engine.shutdown();
        }
        for (PendingSpeech speech : waiting) {
            speech.result.success(Boolean.FALSE);
        }
    }
}
