package unnamed;

import androidx.car.app.model.OnClickListener;

/**
 * The sites screen's strip actions: kind 0 reloads, kind 1 (the warning on old data) reloads too.
 */
public final class ScreenAction implements OnClickListener {
    public final EmergencySitesScreen screen;
    public final int kind;

    public ScreenAction(EmergencySitesScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        screen.handler.removeCallbacks(screen.refreshAction);
        screen.handler.post(screen.refreshAction);
    }
}
