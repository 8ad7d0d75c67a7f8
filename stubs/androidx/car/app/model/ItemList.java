// Stand-in for Android Auto's ItemList: the rows of a list template and its text for no rows.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListBuilder;
import unnamed.ListItem;

public final class ItemList {
	private final List<ListItem> items;
	private final CarText noItemsMessage;

	public ItemList(ListBuilder builder) {
		this.items = new ArrayList<>(builder.items);
		this.noItemsMessage = builder.noItemsMessage;
	}

	public List<ListItem> getItems() {
		return items;
	}

	public CarText getNoItemsMessage() {
		return noItemsMessage;
	}

	// Lists built here are never selectable: no builder sets a selection delegate.
	public Object getOnSelectedDelegate() {
		return null;
	}
}
