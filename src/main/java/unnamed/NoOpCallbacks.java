/*
 * Implements StateCallbacks with empty bodies, so every state change is ignored and onCheck always
 * answers false.
 */
package unnamed;

public final class NoOpCallbacks implements StateCallbacks {

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final boolean onCheck(CheckTarget checkTarget, CheckResult checkResult) {
        return false;
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onUpdate(UpdateEvent updateEvent) {
    }
}
