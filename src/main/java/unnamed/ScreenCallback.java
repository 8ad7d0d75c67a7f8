package unnamed;

import androidx.car.app.model.OnContentRefreshListener;

/**
 * Kind 10: hands a task's result (the current location) to a ResultHandler; kind 11: the host's
 * refresh request reloads the sites screen.
 */
public final class ScreenCallback implements TaskSuccessListener, OnContentRefreshListener {
    public final int kind;
    public final Object target;

    public ScreenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        ((ResultHandler) target).invoke(result);
    }

    @Override
    public void onContentRefreshRequested() {
        EmergencySitesScreen screen = (EmergencySitesScreen) target;
        screen.handler.removeCallbacks(screen.refreshAction);
        screen.handler.post(screen.refreshAction);
    }
}
