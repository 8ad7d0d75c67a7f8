// Stand-in for the Flutter engine's BinaryMessenger: routes method calls both ways between the channels' handlers and the Dart side, which the host plays (callMethod, invocations()).
package io.flutter.plugin.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private final List<MethodInvocation> sent = new ArrayList<>();

    // Calls a channel's method as Dart does; the reply is filled when the handler answers.
    public MethodReply callMethod(String channel, String method, Object arguments) {
        MethodReply reply = new MethodReply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(new MethodCall(method, encode(arguments, true)), reply);
        } catch (RuntimeException e) {
            // As the engine does: a handler that throws answers with an "error" reply.
            Log.e("MethodChannel#" + channel, "Failed to handle method call", e);
            reply.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
        return reply;
    }

    // Every invokeMethod toward Dart, in order.
    public List<MethodInvocation> invocations() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    void record(MethodInvocation invocation) {
        synchronized (sent) {
            sent.add(invocation);
        }
    }

    // What the standard codec carries across: plain values, lists and maps; anything else is refused.
    // Dart's ints arrive as Integer when they fit, else Long.
    static Object encode(Object v, boolean fromDart) {
        if (v == null || v instanceof Boolean || v instanceof Integer || v instanceof Double || v instanceof String
                || v instanceof byte[] || v instanceof int[] || v instanceof long[] || v instanceof float[] || v instanceof double[]) {
            return v;
        }
        if (v instanceof Long) return fromDart && (Long) v == ((Long) v).intValue() ? (Object) ((Long) v).intValue() : v;
        if (v instanceof Short || v instanceof Byte) return ((Number) v).intValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof CharSequence) return v.toString();
        if (v instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object o : (List<?>) v) list.add(encode(o, fromDart));
            return list;
        }
        if (v instanceof Map) {
            HashMap<Object, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put(encode(e.getKey(), fromDart), encode(e.getValue(), fromDart));
            return map;
        }
        throw new IllegalArgumentException("Unsupported value: '" + v + "' of type '" + v.getClass() + "'");
    }
}
