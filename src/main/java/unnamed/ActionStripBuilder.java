/*
 * Collects car actions in the order added, with no limit or duplicate check.
 */
package unnamed;

import androidx.car.app.model.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions of a car ActionStrip.
 */
public final class ActionStripBuilder {
    public final List<Action> actions = new ArrayList<>();

    public final void addAction(Action action) {
        actions.add(action);
    }
}
