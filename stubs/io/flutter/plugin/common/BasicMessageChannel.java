// Stand-in for the Flutter engine's BasicMessageChannel: only its handler and reply interfaces are named.
package io.flutter.plugin.common;

public class BasicMessageChannel {
    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }
}
