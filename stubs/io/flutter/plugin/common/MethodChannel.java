// Stand-in for the Flutter engine's MethodChannel: a named channel on the messenger; Dart's calls reach the handler, invokeMethod goes toward Dart.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    // The host plays the Dart side: the call is recorded in order; a callback stays unanswered.
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.record(new MethodInvocation(name, method, BinaryMessenger.encode(arguments, false)));
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
