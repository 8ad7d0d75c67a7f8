/*
 * Answers a Flutter result with the handler's location permission status once a permission request
 * returns; the status is read afresh from the handler, whatever the request's answer.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** Kind 6: after the location request, answers the location status. */
public final class PermissionCallbackAlt implements PermissionResultCallback {
    public final MethodChannel.Result result;
    public final DeviceHandler handler;

    public PermissionCallbackAlt(int kind, MethodChannel.Result result, DeviceHandler handler) {
        this.result = result;
        this.handler = handler;
    }

    @Override
    public void onResult(boolean granted) {
        result.success(handler.locationPermissionStatus());
    }
}
