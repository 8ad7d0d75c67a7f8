package unnamed;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Pane;

/**
 * The parts of a car PaneTemplate.
 */
public final class PaneTemplateBuilder {
    public Pane pane;
    public CarText title;
    public Action headerAction;
}
