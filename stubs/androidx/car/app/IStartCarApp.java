// Stand-in for Android Auto's IStartCarApp: the host's entry for starting a car app from an intent.
package androidx.car.app;

import android.os.RemoteException;

import android.content.Intent;

public interface IStartCarApp {
	void startCarApp(Intent intent) throws RemoteException;
}
