package unnamed;

import android.provider.FontsContract;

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
            run = executor;
        }
        run.execute(() -> {
            try {
                FontsContract.FontFamilyResult result = FontsContract.fetchFonts(request.source, null,
                        new android.provider.FontRequest(request.authority, request.packageName, request.query));
                if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || result.getFonts().length == 0) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                callback.onLoaded(result.getFonts()[0]);
            } catch (Throwable e) {
                callback.onFailed(e);
            }
        });
    }
}
