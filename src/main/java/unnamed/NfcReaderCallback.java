/*
 * On each discovered tag it either reads a URL or writes the given one, optionally locking the
 * tag. It captures the outcome or an error string in two holders and posts both to the handler's
 * mainHandler.
 */
package unnamed;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

/** Reads the tag's first URI (url null) or writes url; DispatchRunnable case 19 answers on the main thread. */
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
            // A write failure carries its error code as its message, so that code is passed on
            // unchanged; any other failure becomes the generic code fehler.
            error.value = e.getMessage();
        } catch (Exception e) {
            error.value = "fehler";
        }
        handler.mainHandler.post(new DispatchRunnable(handler, error, value, 19));
    }
}
