package unnamed;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

/**
 * Reads the first URI of the next tag (url null) or writes url to it, and answers the waiting call on the main
 * thread (DispatchRunnable case 19): the URI or true, or an error code.
 */
public final class NfcReaderCallback implements NfcAdapter.ReaderCallback {
    public final DeviceHandler handler;
    public final String url;
    public final boolean sperren;

    public NfcReaderCallback(DeviceHandler handler, String url, boolean sperren) {
        this.handler = handler;
        this.url = url;
        this.sperren = sperren;
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        LauncherHolder error = new LauncherHolder();
        LauncherHolder value = new LauncherHolder();
        try {
            if (url == null) {
                value.value = DeviceHandler.readUrl(tag);
            } else {
                DeviceHandler.writeUrl(tag, url, sperren);
                value.value = Boolean.TRUE;
            }
        } catch (NfcWriteException e) {
            error.value = e.getMessage();
        } catch (Exception e) {
            error.value = "fehler";
        }
        handler.mainHandler.post(new DispatchRunnable(handler, error, value, 19));
    }
}
