package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** A failed task (kind 4 model download, 5 listing the downloaded models, 6 the scanner start) answers "fehler" with its message. */
public final class FailureListener implements TaskFailureListener {
    public final MethodChannel.Result result;

    public FailureListener(MethodChannel.Result result, int kind) {
        this.result = result;
    }

    @Override
    public final void onFailure(Exception e) {
        result.error("fehler", e.getMessage(), null);
    }
}
