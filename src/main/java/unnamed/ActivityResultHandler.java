package unnamed;

/** Receives an activity result from the result registry (for permission requests: a Map from permission to Boolean). */
public interface ActivityResultHandler {
    void onActivityResult(Object result);
}
