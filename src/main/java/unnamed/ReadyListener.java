package unnamed;

/** Told when the Dart side reports that it is ready. */
public interface ReadyListener {
    void onReady();
}
