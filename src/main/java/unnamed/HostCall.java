package unnamed;

import android.os.RemoteException;

/** A call made toward the car host; gives the host's answer. */
public interface HostCall {
    Object call() throws RemoteException;
}
