// Stand-in for Android Auto's host dispatcher: hands out the host's binder for a service type ("constraints", ...).
package androidx.car.app;

import android.os.IInterface;

import java.util.HashMap;
import java.util.Map;

public class HostDispatcher {
	// Filled by the host: service type -> the host's interface for it.
	public final Map<String, IInterface> hosts = new HashMap<>();

	public IInterface getHost(String type) {
		return hosts.get(type);
	}
}
