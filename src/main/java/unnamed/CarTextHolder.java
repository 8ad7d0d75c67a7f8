package unnamed;

import androidx.car.app.model.CarText;

/**
 * Mutable holder for one car text title.
 */
public final class CarTextHolder {
    public CarText title;
}
