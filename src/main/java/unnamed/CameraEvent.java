package unnamed;

/** Something that happened to a camera. */
public abstract class CameraEvent {
}
