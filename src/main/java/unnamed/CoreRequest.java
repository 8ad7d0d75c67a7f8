package unnamed;

/** A request from Dart to the Firebase core plugin. */
public final class CoreRequest {
}
