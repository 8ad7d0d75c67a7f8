/*
 * A mutable holder for the pieces of one car screen: title, item list, header action, action
 * strip, a location flag and a refresh callback.
 */
package unnamed;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarText;
import androidx.car.app.model.ItemList;

public final class CarScreenState {
    public boolean currentLocationEnabled;
    public CarText title;
    public ItemList items;
    public Action headerAction;
    public ActionStrip actionStrip;
    public ActionCallback onContentRefreshDelegate;
}
