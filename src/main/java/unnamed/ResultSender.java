package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

/** Answers a Dart call once: with the value, or with the error code when one is given; later sends do nothing. */
public final class ResultSender {
    public final MethodChannel.Result result;
    private final AtomicBoolean sent = new AtomicBoolean();

    public ResultSender(MethodChannel.Result result) {
        this.result = result;
    }

    public final void send(Object value, String error) {
        if (!sent.compareAndSet(false, true)) {
            return;
        }
        if (error != null) {
            result.error(error, null, null);
        } else {
            result.success(value);
        }
    }
}
