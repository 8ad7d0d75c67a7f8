package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Makes one call on the host's interface and gives its answer. */
public interface HostDispatch {
    Object dispatch(IInterface host) throws RemoteException;
}
