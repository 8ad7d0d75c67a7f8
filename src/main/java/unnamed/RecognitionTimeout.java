/*
 * Runnable whose kind picks one of three deferred answers to a Dart call, with first and second
 * carrying the objects that kind needs. Kind 10 finishes an NFC read, kind 26 forwards a scanner
 * result map, and every other kind ends a speech recognition. Kind 10 and the default branch first
 * compare the shared state with second, so a timeout posted for an operation that has already
 * ended or been replaced does nothing.
 */
package unnamed;

import android.nfc.NfcAdapter;
import android.speech.SpeechRecognizer;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Delayed or posted answers. Kind 10: the NFC read still waiting after its time ends with null. Kind 26: answers
 * the scanner's result. Kind 28: a recognition still running after its time ends with "".
 */
public final class RecognitionTimeout implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RecognitionTimeout(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                DeviceHandler device = (DeviceHandler) first;
                // Identity check: answer only if this exact result is still the one waiting. An
                // earlier answer or a newer read leaves a different value here.
                if (device.pendingResult != second) {
                    return;
                }
                // Cleared before answering, so any other path that checks pendingResult sees the
                // call as already answered.
                device.pendingResult = null;
                // Turning reader mode off is best effort: any exception is swallowed so the null
                // answer below still goes out.
                try {
                    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(device.activity);
                    if (adapter != null) {
                        adapter.disableReaderMode(device.activity);
                    }
                } catch (Exception ignored) {
                }
                ((MethodChannel.Result) second).success(null);
                return;
            }
            case 26:
                ((MethodChannel.Result) first).success((Map) second);
                return;
            // Covers kind 28 and any other kind. It finishes with "" only while the recognizer
            // that started this timeout is still the current one.
            default: {
                SpeechShortcutHandler speech = (SpeechShortcutHandler) first;
                if (speech.recognizer == (SpeechRecognizer) second) {
                    speech.finishRecognition("");
                }
            }
        }
    }
}
