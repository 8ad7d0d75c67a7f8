// Stand-in host record: Dart's view of the answer to one method call; the handler fills it once, now or later, on any thread.
package io.flutter.plugin.common;

public final class MethodReply implements MethodChannel.Result {
    public volatile boolean done;
    public volatile String kind;
    public volatile Object result;
    public volatile String errorCode;
    public volatile String errorMessage;
    public volatile Object errorDetails;

    MethodReply() {
    }

    @Override
    public synchronized void success(Object value) {
        open();
        result = BinaryMessenger.encode(value, false);
        close("success");
    }

    @Override
    public synchronized void error(String code, String message, Object details) {
        open();
        errorDetails = BinaryMessenger.encode(details, false);
        errorCode = code;
        errorMessage = message;
        close("error");
    }

    @Override
    public synchronized void notImplemented() {
        open();
        close("notImplemented");
    }

    // As in the engine, a call is answered once only.
    private void open() {
        if (done) throw new IllegalStateException("Reply already submitted");
    }

    private void close(String answer) {
        kind = answer;
        done = true;
        notifyAll();
    }
}
