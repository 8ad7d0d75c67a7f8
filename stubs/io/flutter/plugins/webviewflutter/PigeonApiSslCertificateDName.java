// Stand-in for the webview_flutter plugin's pigeon API for SSL certificate names: its message handlers serve Dart, which the host does not run, so they do nothing here.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

public class PigeonApiSslCertificateDName {
    // Callers reach these through a null Companion reference, so they are static.
    public static class Companion {
        public static void a(PigeonApiSslCertificateDName api, Object message, BasicMessageChannel.Reply reply) {
        }

        public static void b(PigeonApiSslCertificateDName api, Object message, BasicMessageChannel.Reply reply) {
        }

        public static void c(PigeonApiSslCertificateDName api, Object message, BasicMessageChannel.Reply reply) {
        }

        public static void d(PigeonApiSslCertificateDName api, Object message, BasicMessageChannel.Reply reply) {
        }
    }
}
