package unnamed;

/** The characteristics of a camera. */
public interface CameraProperties {
}
