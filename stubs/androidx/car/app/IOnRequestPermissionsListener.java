// Stand-in for Android Auto's IOnRequestPermissionsListener: told which permissions the user granted and rejected.
package androidx.car.app;

import android.os.RemoteException;

public interface IOnRequestPermissionsListener {
	void onRequestPermissionsResult(String[] granted, String[] rejected) throws RemoteException;
}
