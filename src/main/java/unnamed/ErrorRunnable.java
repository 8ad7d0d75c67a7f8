package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** Answers a Dart call with "fehler" and the exception's message (posted to the main thread). */
public final class ErrorRunnable implements Runnable {
    public final MethodChannel.Result result;
    public final Exception error;

    public ErrorRunnable(MethodChannel.Result result, Exception error) {
        this.result = result;
        this.error = error;
    }

    @Override
    public final void run() {
        result.error("fehler", error.getMessage(), null);
    }
}
