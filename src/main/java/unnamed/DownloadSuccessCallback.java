/*
 * A function callback that answers a Flutter method call with true when invoked and ignores its
 * argument.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** A finished model download answers true. */
public final class DownloadSuccessCallback implements OneArgFunction {
    public final MethodChannel.Result result;

    public DownloadSuccessCallback(MethodChannel.Result result, int kind) {
        this.result = result;
    }

    @Override
    public final Object invoke(Object ignored) {
        result.success(Boolean.TRUE);
        // Returns null because the answer goes through the channel result, not through the return
        // value.
        return null;
    }
}
