// Stand-in for the webview_flutter plugin's pigeon API for SSL error handlers: its message handlers serve Dart, which the host does not run, so they do nothing here.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

public class PigeonApiSslErrorHandler {
    // Callers reach these through a null Companion reference, so they are static.
    public static class Companion {
        public static void a(PigeonApiSslErrorHandler handler, Object message, BasicMessageChannel.Reply reply) {
        }

        public static void b(PigeonApiSslErrorHandler handler, Object message, BasicMessageChannel.Reply reply) {
        }
    }
}
