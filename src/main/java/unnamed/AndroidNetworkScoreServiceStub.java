package unnamed;

import android.os.IBinder;

/** A binder proxy for a service interface. */
public class AndroidNetworkScoreServiceStub extends RemoteStubBase {
    public AndroidNetworkScoreServiceStub(IBinder remote, String descriptor, int variant) {
        super(remote, descriptor, variant);
    }
}
