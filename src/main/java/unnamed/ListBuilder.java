/*
 * Collects list items and an optional no-items message. build passes this builder to ItemList's
 * constructor, so each call makes a new ItemList from the fields as they are then.
 */
package unnamed;

import androidx.car.app.model.CarText;
import androidx.car.app.model.ItemList;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a car ItemList.
 */
public final class ListBuilder {
    public final List<ListItem> items = new ArrayList<>();
    public CarText noItemsMessage;

    public final ItemList build() {
        return new ItemList(this);
    }
}
