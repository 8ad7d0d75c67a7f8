package unnamed;

import android.content.Intent;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;

/**
 * A car app session: the host gives it its CarContext and then asks for the first screen.
 */
public abstract class Session {
    public CarContext carContext;

    public final CarContext getCarContext() {
        return carContext;
    }

    public abstract Screen onCreateScreen(Intent intent);
}
