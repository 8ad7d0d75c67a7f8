// Stand-in host record: one MethodChannel.invokeMethod toward Dart, as Dart receives it.
package io.flutter.plugin.common;

public final class MethodInvocation {
    public final String channel;
    public final String method;
    public final Object arguments;

    public MethodInvocation(String channel, String method, Object arguments) {
        this.channel = channel;
        this.method = method;
        this.arguments = arguments;
    }
}
