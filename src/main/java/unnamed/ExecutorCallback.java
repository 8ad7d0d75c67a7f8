package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the load's outcome on to the callback, then shuts down the executor the load ran on. */
public final class ExecutorCallback implements EmojiCallback {
    public final EmojiCallback callback;
    public final ThreadPoolExecutor executor;

    public ExecutorCallback(EmojiCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object font) {
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
