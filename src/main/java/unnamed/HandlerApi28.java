package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerApi28 {
    private HandlerApi28() {
    }

    /** A handler whose messages are not held back by sync barriers (API 28). */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
