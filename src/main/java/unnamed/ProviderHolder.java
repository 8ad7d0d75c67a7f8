/*
 * Fetches a font for its font request on an executor and gives the callback either the first font
 * found or the failure.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.Executor;

/** Fetches the font of a font request from its provider, on the executor set under lock. */
public final class ProviderHolder {
    public final Object lock = new Object();
    public Executor executor;
    public final FontRequest request;

    public ProviderHolder(FontRequest request) {
        this.request = request;
    }

    public void load(EmojiCallback callback) {
        Executor run;
        synchronized (lock) {
            // Only the read is under lock; the executor must be set before load, or execute is
            // called on null.
            run = executor;
        }
        run.execute(() -> {
            try {
                Provider result = FontProviderHelper.fetchFonts(request.source, Collections.singletonList(request));
                // A status other than 0 or an empty result both become an empty array, so either
                // one reaches onFailed with the status in the message.
                FontInfo[] fonts = result.statusCode == 0 ? (FontInfo[]) result.fonts.get(0) : new FontInfo[0];
                if (fonts.length == 0) {
                    throw new RuntimeException("fetchFonts failed (" + result.statusCode + ")");
                }
                callback.onLoaded(fonts[0]);
            } catch (Throwable e) {
                callback.onFailed(e);
            }
        });
    }
}
