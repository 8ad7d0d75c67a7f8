/*
 * Limits how many car actions a place may hold and whether custom actions are barred; validate
 * throws IllegalArgumentException on the first broken rule.
 */
package unnamed;

import androidx.car.app.model.Action;

import java.util.List;

/**
 * How many actions a place takes, and whether only the standard ones (app icon, back).
 */
public final class ActionConstraints {
    /**
     * Header: at most one action, and custom ones are refused.
     */
    public static final ActionConstraints HEADER = new ActionConstraints(1, true);
    public static final ActionConstraints STRIP = new ActionConstraints(2, false);
    public static final ActionConstraints PANE = new ActionConstraints(2, false);

    public final int maxActions;
    public final boolean standardOnly;

    public ActionConstraints(int maxActions, boolean standardOnly) {
        this.maxActions = maxActions;
        this.standardOnly = standardOnly;
    }

    /**
     * The count is checked first, so a header list of two custom actions fails on its size; an
     * empty list always passes.
     */
    public final void validate(List<Action> actions) {
        if (actions.size() > maxActions) {
            throw new IllegalArgumentException("Action list exceeded max number of " + maxActions + " actions");
        }
        for (Action action : actions) {
            if (standardOnly && action.getType() == Action.TYPE_CUSTOM) {
                throw new IllegalArgumentException("Action type not allowed: custom");
            }
        }
    }
}
