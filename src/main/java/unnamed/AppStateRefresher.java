package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows the stored app state again: the car screens fetch their templates anew and the chat
 * notifications follow it (behind the car-connection check).
 */
public final class AppStateRefresher {
    private AppStateRefresher() {
    }

    public static void refresh(Context context) {
        BaseScreen.invalidateAll();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DispatchRunnable(context, new AutoMessageNotifier(0, context), handler, 2));
    }
}
