/*
 * Limits for the rows of a car list or pane, with two presets. validate enforces only the
 * text-line count.
 */
package unnamed;

import androidx.car.app.model.Row;

import java.util.List;

/**
 * What the rows of a list or pane may hold: their lines of text, the pane's actions, selection.
 */
public final class RowListConstraints {
    /**
     * DEFAULT allows two text lines and no actions. PANE also allows two actions. Neither allows
     * selection.
     */
    public static final RowListConstraints DEFAULT = new RowListConstraints(2, 0, false);
    public static final RowListConstraints PANE = new RowListConstraints(2, 2, false);

    public final int maxTexts;
    public final int maxActions;
    public final boolean allowSelectable;

    public RowListConstraints(int maxTexts, int maxActions, boolean allowSelectable) {
        this.maxTexts = maxTexts;
        this.maxActions = maxActions;
        this.allowSelectable = allowSelectable;
    }

    public final void validate(List<?> items) {
        for (Object item : items) {
            // Items that are not Rows pass unchecked. With maxTexts 2, a Row with three texts
            // throws, while one with two passes.
            if (item instanceof Row && ((Row) item).getTexts().size() > maxTexts) {
                throw new IllegalArgumentException("The number of lines of texts for the row exceeded the supported max of " + maxTexts);
            }
        }
    }
}
