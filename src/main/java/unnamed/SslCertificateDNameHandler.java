/*
 * Routes messages from a Flutter BasicMessageChannel to one of four PigeonApiSslCertificateDName
 * companion methods, passing the api, message and reply. The method is chosen by the handler id
 * fixed at construction.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.PigeonApiSslCertificateDName;

public final class SslCertificateDNameHandler implements BasicMessageChannel.MessageHandler {
    /**
     * Selects the onMessage branch and never changes.
     */
    public final int handlerId;
    public final PigeonApiSslCertificateDName api;

    public SslCertificateDNameHandler(PigeonApiSslCertificateDName api, int handlerId) {
        this.handlerId = handlerId;
        this.api = api;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Ids 0, 1 and 2 map to c, a and b; any other id, not only 3, goes to d.
        switch (this.handlerId) {
            case 0:
                ((PigeonApiSslCertificateDName.Companion) null).c(this.api, message, reply);
                return;
            case 1:
                ((PigeonApiSslCertificateDName.Companion) null).a(this.api, message, reply);
                return;
            case 2:
                ((PigeonApiSslCertificateDName.Companion) null).b(this.api, message, reply);
                return;
            default:
                ((PigeonApiSslCertificateDName.Companion) null).d(this.api, message, reply);
                return;
        }
    }
}
