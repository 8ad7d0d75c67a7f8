package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Context calls that differ by API level. */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** Runs work on the context's main thread. */
    public static Executor getMainExecutor(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return context.getMainExecutor();
        }
        Handler handler = new Handler(context.getMainLooper());
        return handler::post;
    }
}
