package unnamed;

import androidx.car.app.model.CarText;

/**
 * Mutable holder for one car text label.
 */
public final class CarTextHolder {
    public CarText label;
}
