package unnamed;

/** The options an app instance was set up with: its app id and API key. */
public final class AppOptions {
    public final String id;
    public final String key;

    public AppOptions(String id, String key) {
        this.id = id;
        this.key = key;
    }
}
