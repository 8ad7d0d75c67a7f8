package unnamed;

/** Settings for a preview surface. */
public final class SurfaceSettings {
    public final boolean preferYuv;

    public SurfaceSettings(boolean preferYuv) {
        this.preferYuv = preferYuv;
    }
}
