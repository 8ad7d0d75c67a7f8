/*
 * Forwards a binder, descriptor and code unchanged to the stub base class.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends AndroidNetworkScoreServiceStub {
    public ServiceBinderProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
