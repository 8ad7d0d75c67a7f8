// Stand-in for Android Auto's RemoteUtils: hands the answer of a host call back to the host's callback.
package androidx.car.app.utils;

import android.os.RemoteException;
import android.util.Log;

import androidx.car.app.IOnDoneCallback;

public final class RemoteUtils {
	private RemoteUtils() {
	}

	public static void sendSuccessResponseToHost(IOnDoneCallback callback, String callName, Object response) {
		try {
			callback.onSuccess(response);
		} catch (RemoteException e) {
			Log.e("CarApp", "Host unreachable answering " + callName, e);
		}
	}

	public static void sendFailureResponseToHost(IOnDoneCallback callback, String callName, Throwable error) {
		try {
			callback.onFailure(error.getClass().getName() + ": " + error.getMessage());
		} catch (RemoteException e) {
			Log.e("CarApp", "Host unreachable answering " + callName, e);
		}
	}
}
