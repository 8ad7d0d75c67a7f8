/*
 * Flutter BasicMessageChannel handler that forwards each incoming message and its reply callback,
 * together with the stored PigeonApiSslErrorHandler, to the Companion routine a when variant is 0
 * and to routine b for any other variant.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.PigeonApiSslErrorHandler;

public final class SslErrorMessageHandler implements BasicMessageChannel.MessageHandler {

    public final int variant;
    public final PigeonApiSslErrorHandler handler;

    public SslErrorMessageHandler(PigeonApiSslErrorHandler handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override
    public final void onMessage(Object encodedValue, BasicMessageChannel.Reply reply) {
        switch (variant) {
            case 0:
                ((PigeonApiSslErrorHandler.Companion) null).a(handler, encodedValue, reply);
                break;
            default:
                ((PigeonApiSslErrorHandler.Companion) null).b(handler, encodedValue, reply);
                break;
        }
    }
}
