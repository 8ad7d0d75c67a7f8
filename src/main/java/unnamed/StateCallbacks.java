package unnamed;

/** Callbacks for changes of a checked state. */
public interface StateCallbacks {
    void onActiveChanged(boolean active);

    boolean onCheck(CheckTarget checkTarget, CheckResult checkResult);

    void onEnabledChanged(boolean enabled);

    void onReset();

    void onUpdate(UpdateEvent updateEvent);
}
