package unnamed;

/** Controls the look of the status bar. */
public abstract class StatusBarController {
    public abstract void setLightStatusBar(boolean enable);
}
