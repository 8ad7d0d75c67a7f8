// Stand-in for Android Auto's IOnDoneCallback: the host's callback for the answer to one of its calls.
package androidx.car.app;

import android.os.RemoteException;

public interface IOnDoneCallback {
	void onSuccess(Object response) throws RemoteException;

	void onFailure(String message) throws RemoteException;
}
