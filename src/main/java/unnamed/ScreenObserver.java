package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Kind 1: when the sites screen is shown, it asks for the current location (with location
 * allowed), so the rows can show distances once it has one.
 */
public final class ScreenObserver implements DefaultLifecycleObserver {
    public final EmergencySitesScreen screen;
    public final int kind;

    public ScreenObserver(EmergencySitesScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        screen.locationPending = true;
        screen.requestLocationUpdates();
    }
}
