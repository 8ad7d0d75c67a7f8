// Stand-in for Android Auto's OnContentRefreshListener: what runs when the host asks for fresh content.
package androidx.car.app.model;

public interface OnContentRefreshListener {
	void onContentRefreshRequested();
}
