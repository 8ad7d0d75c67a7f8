package unnamed;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.OnClickDelegateImpl;

/**
 * Builds a custom car Action (a button with a title).
 */
public final class CarActionBuilder {
    public CarText title;
    public OnClickDelegateImpl onClickDelegate;
    public int flags;

    public final Action build() {
        return new Action(Action.TYPE_CUSTOM, title, onClickDelegate, flags);
    }
}
