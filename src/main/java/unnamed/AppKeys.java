package unnamed;

/** The key under which an app instance keeps its data: its name and app id. */
public final class AppKeys {
    private AppKeys() {
    }

    public static String keyOf(AppInstance app) {
        return app.name + "+" + app.options.id;
    }
}
