package unnamed;

/** A camera feature: which one, and whether the camera supports it. */
public abstract class FeatureType {
    public abstract FeatureId getFeatureType();

    public abstract boolean isSupported(StabilizationSupport support, CameraProperties properties);
}
