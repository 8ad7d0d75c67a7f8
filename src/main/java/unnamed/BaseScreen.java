package unnamed;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.MessageTemplate;

import de.mirolio.splus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A screen of the S+ car app: texts from the app state, the login message in place of the content,
 * and a refresh of every shown screen when the state changes.
 */
public abstract class BaseScreen extends Screen implements LifecycleOwner {
    private static final Set<BaseScreen> SCREENS = Collections.newSetFromMap(new WeakHashMap<BaseScreen, Boolean>());

    public final CarContext carContext;
    public final ScreenLifecycle lifecycle = new ScreenLifecycle(this);

    protected BaseScreen(CarContext carContext) {
        super(carContext);
        this.carContext = carContext;
        synchronized (SCREENS) {
            SCREENS.add(this);
        }
    }

    /** The app state's text under key, else the string resource id. */
    public final String text(int id, String key) {
        return AutoSettings.INSTANCE.text(carContext, key, id);
    }

    /** When nobody is logged in, a message asking to log in on the phone; else null. */
    public final MessageTemplate errorTemplate() {
        if (AutoSettings.INSTANCE.isActive(carContext)) {
            return null;
        }
        return new MessageTemplate(CarText.create(text(R.string.einsatzorte, "einsatzorte")), CarText.create(text(R.string.kein_login, "kein_login")), Action.APP_ICON);
    }

    /** Every shown car screen fetches its template again. */
    public static void invalidateAll() {
        ArrayList<BaseScreen> screens;
        synchronized (SCREENS) {
            screens = new ArrayList<>(SCREENS);
        }
        for (BaseScreen screen : screens) {
            screen.invalidate();
        }
    }
}
