// Stand-in for Android Auto's PlaceListMapTemplate: a titled list of places shown on a map.
package androidx.car.app.model;

import unnamed.ActionCallback;
import unnamed.CarScreenState;
import unnamed.CarTemplate;

public final class PlaceListMapTemplate implements CarTemplate {
	private final CarText title;
	private final ItemList itemList;
	private final Action headerAction;
	private final ActionStrip actionStrip;
	private final ActionCallback onContentRefreshDelegate;
	private final boolean currentLocationEnabled;

	/**
	 * Copies each field from the state as given; the library class is built only through its
	 * Builder, which checks the fields.
	 */
	public PlaceListMapTemplate(CarScreenState state) {
		this.title = state.title;
		this.itemList = state.items;
		this.headerAction = state.headerAction;
		this.actionStrip = state.actionStrip;
		this.onContentRefreshDelegate = state.onContentRefreshDelegate;
		this.currentLocationEnabled = state.currentLocationEnabled;
	}

	public CarText getTitle() {
		return title;
	}

	public ItemList getItemList() {
		return itemList;
	}

	public Action getHeaderAction() {
		return headerAction;
	}

	public ActionStrip getActionStrip() {
		return actionStrip;
	}

	public ActionCallback getOnContentRefreshDelegate() {
		return onContentRefreshDelegate;
	}

	public boolean isCurrentLocationEnabled() {
		return currentLocationEnabled;
	}
}
