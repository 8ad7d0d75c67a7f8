// Stand-in for Android Auto's OnContentRefreshDelegateImpl: carries the host's refresh request to the app's listener.
package androidx.car.app.model;

import unnamed.ActionCallback;

public final class OnContentRefreshDelegateImpl implements ActionCallback {
	private final OnContentRefreshListener listener;

	private OnContentRefreshDelegateImpl(OnContentRefreshListener listener) {
		this.listener = listener;
	}

	public static OnContentRefreshDelegateImpl create(OnContentRefreshListener listener) {
		return new OnContentRefreshDelegateImpl(listener);
	}

	// Host side: the user asked for a refresh.
	public void sendContentRefreshRequested() {
		listener.onContentRefreshRequested();
	}
}
