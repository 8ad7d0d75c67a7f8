/*
 * Runs one transcription at a time. onMethodCall checks the call, ends any open transcription, and
 * creates an on-device recognizer. The recognizer's audio source is the read end of a pipe, while
 * a daemon thread writes the file into the other end. The fields pendingResult, recognizer and
 * audioSource are filled together during setup and emptied together by finish. The recognizer
 * callbacks onResults and onError and a setup failure after the fields are set all go through
 * finish. Because finish clears the fields before answering, a later finish finds no sender and
 * does not answer the same call twice.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The abschrift channel: "abschreiben" {pfad, sprache} transcribes an audio file with on-device recognition
 * (API 33+). The file's samples reach the recognizer through a pipe (DispatchRunnable case 0 copies them); the
 * answer is the text, or "fehler".
 */
public final class TranscriptionHandler extends RecognitionResults implements MethodChannel.MethodCallHandler {
    public final Context context;
    public ResultSender pendingResult;
    public SpeechRecognizer recognizer;
    public ParcelFileDescriptor audioSource;

    public TranscriptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"abschreiben".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // The || short-circuits, so the on-device availability query runs only on API 33 or later,
        // and nothing has been changed yet when nicht_auf_geraet is answered.
        if (Build.VERSION.SDK_INT < 33 || !SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
            result.error("nicht_auf_geraet", null, null);
            return;
        }
        String path = call.argument("pfad");
        String language = call.argument("sprache");
        // A missing sprache falls back to the tag "de".
        if (language == null) {
            language = "de";
        }
        // an earlier transcription still open ends first
        finish(null, "fehler");
        // Held apart from pendingResult so the catch can still answer this call if setup fails
        // before the field is assigned.
        ResultSender sender = new ResultSender(result);
        try {
            File file = new File(path);
            // The range's channel count, sample rate and bits per sample feed the audio-source
            // extras below.
            FileRange range = FileRange.read(file);
            // createPipe returns the read end at index 0, handed to the recognizer, and the write
            // end at index 1, filled by the copy thread.
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context);
            // Assigned only after the pipe and recognizer exist, so an earlier failure leaves
            // pendingResult unequal to sender and the catch answers through sender directly.
            pendingResult = sender;
            audioSource = pipe[0];
            // This handler receives the recognizer's onResults and onError, which both end the
            // transcription through finish.
            recognizer.setRecognitionListener(this);
            // The encoding is 8-bit PCM only when the file has exactly 8 bits per sample; any
            // other depth, such as 16 or 24, is declared as 16-bit.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.forLanguageTag(language).toLanguageTag())
                    .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true)
                    .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, pipe[0])
                    .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, range.channelCount)
                    .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, range.sampleRate)
                    .putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_ENCODING,
                            range.bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT);
            // Marked daemon so the copy thread does not keep the process's VM alive.
            Thread copy = new Thread(new DispatchRunnable(pipe[1], file, range, 0), "splus-abschrift");
            copy.setDaemon(true);
            copy.start();
            // If startListening throws, pendingResult already holds sender, so the catch goes
            // through finish and also destroys the recognizer and closes the read end.
            recognizer.startListening(intent);
        } catch (Exception e) {
            if (pendingResult == sender) {
                finish(null, "fehler");
            } else {
                sender.send(null, "fehler");
            }
        }
    }

    /** Answers the open transcription once and releases the recognizer and the pipe. */
    public final void finish(Object text, String error) {
        // Copies all three fields to locals and clears them before any release or answer, so a
        // callback arriving during cleanup finds nothing left to answer.
        ResultSender sender = pendingResult;
        SpeechRecognizer current = recognizer;
        ParcelFileDescriptor source = audioSource;
        pendingResult = null;
        recognizer = null;
        audioSource = null;
        if (current != null) {
            try {
                // Failures of destroy and close are swallowed so they cannot stop the answer
                // below.
                current.destroy();
            } catch (Throwable ignored) {
            }
        }
        if (source != null) {
            try {
                source.close();
            } catch (Exception ignored) {
            }
        }
        // No answer is sent when no transcription was open, as with the opening finish of a first
        // call.
        if (sender != null) {
            sender.send(text, error);
        }
    }

    @Override
    public final void onResults(Bundle results) {
        ArrayList<String> texts = results != null ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        // The first candidate is the answer; a null bundle, a missing list or an empty list
        // answers an empty string with no error.
        finish(texts != null && !texts.isEmpty() ? texts.get(0) : "", null);
    }

    @Override
    public final void onError(int error) {
        // Every recognizer error code is answered with the same "fehler".
        finish(null, "fehler");
    }
}
