package unnamed;

import android.content.Intent;

import androidx.car.app.Screen;

/**
 * The S+ car session: it starts with the list of sites.
 */
public final class SPlusSession extends Session {
    @Override
    public Screen onCreateScreen(Intent intent) {
        return new EmergencySitesScreen(getCarContext());
    }
}
