/*
 * Runnable that, when run, passes its stored SurfaceSettings to the owning dispatcher's
 * applySettings.
 */
package unnamed;

public final class SettingsRunnable
implements Runnable {
    public SettingsRunnable(SwitchDispatcher switchDispatcher, SurfaceSettings settings, int n) {
        this.kind = n;
        this.owner = switchDispatcher;
        this.settings = settings;
    }

    @Override
    public final void run() {
        int n = this.kind;
        SurfaceSettings settings = this.settings;
        SwitchDispatcher owner = this.owner;
        // Case 0 and every other kind make the same call, so kind does not change behaviour.
        switch (n) {
            case 0:
                owner.applySettings(settings);
                return;
            default:
                owner.applySettings(settings);
                return;
        }
    }

    public final int kind;
    public final SwitchDispatcher owner;
    public final SurfaceSettings settings;
}
