/*
 * Method call backed by a plain argument map, where the "method" entry names the call and the
 * other entries are arguments. A MethodResult made per instance collects the outcome. addErrorTo
 * and addResultTo append that outcome to a caller's list only when sendResponse is false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MethodCallContext extends BaseMethodCall {
    public final Map arguments;
    public final boolean sendResponse;
    public final MethodResult result;

    public MethodCallContext(Map arguments, boolean sendResponse) {
        this.arguments = arguments;
        this.sendResponse = sendResponse;
        this.result = new MethodResult();
    }

    @Override
    public final Object getArgument(String key) {
        return this.arguments.get(key);
    }

    @Override
    public final String getMethod() {
        // Throws ClassCastException if the "method" entry is not a String; a missing entry gives
        // null.
        return (String) this.arguments.get("method");
    }

    @Override
    public final boolean shouldSendResponse() {
        return this.sendResponse;
    }

    @Override
    public final MethodResult getResultHolder() {
        return this.result;
    }

    @Override
    public final boolean hasTransactionId() {
        // Only key presence counts, so an entry mapped to null still gives true.
        return this.arguments.containsKey("transactionId");
    }

    public final void addErrorTo(ArrayList list) {
        if (!this.sendResponse) {
            Map map = new HashMap();
            HashMap error = new HashMap();
            MethodResult result = this.result;
            error.put("code", (String) result.errorCode);
            error.put("message", (String) result.errorMessage);
            error.put("data", result.errorData);
            // Example element: {"error": {"code": "E1", "message": "bad", "data": null}}. The code
            // and message must be Strings, or the casts throw.
            map.put("error", error);
            list.add(map);
        }
    }

    public final void addResultTo(ArrayList list) {
        if (!this.sendResponse) {
            HashMap map = new HashMap();
            // Adds {"result": value}, and nothing when sendResponse is true.
            map.put("result", this.result.result);
            list.add(map);
        }
    }
}
