package unnamed;

import android.speech.tts.UtteranceProgressListener;

import io.flutter.plugin.common.MethodChannel;

/**
 * Kind 1: the engine's progress listener, which reports each utterance's end (done: true; error or stop: false).
 * Kind 2: run on the main thread, it answers the utterance's Dart result with completed.
 */
public final class UtteranceDoneTask extends UtteranceProgressListener implements Runnable {
    public final SpeechShortcutHandler handler;
    public final String utteranceId;
    public final boolean completed;

    public UtteranceDoneTask(int kind, SpeechShortcutHandler handler, String utteranceId, boolean completed) {
        this.handler = handler;
        this.utteranceId = utteranceId;
        this.completed = completed;
    }

    @Override
    public final void run() {
        MethodChannel.Result result = handler.utteranceResults.remove(utteranceId);
        if (result != null) {
            result.success(completed);
        }
    }

    @Override
    public final void onStart(String id) {
    }

    @Override
    public final void onDone(String id) {
        handler.postUtteranceDone(id, true);
    }

    @Override
    public final void onError(String id) {
        handler.postUtteranceDone(id, false);
    }

    @Override
    public final void onStop(String id, boolean interrupted) {
        handler.postUtteranceDone(id, false);
    }
}
