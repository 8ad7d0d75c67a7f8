// Stand-in for the webview_flutter plugin's WebViewClientProxyApi: its client reports events to Dart, which the host does not run, so they do nothing here.
package io.flutter.plugins.webviewflutter;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClientProxyApi {
    public static class WebViewClientImpl {
        public static void e(WebViewClientImpl client, WebView view, WebResourceRequest request) {
        }

        public static void s(WebViewClientImpl client, WebView view, ClientCertRequest request) {
        }
    }
}
