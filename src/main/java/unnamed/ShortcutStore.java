package unnamed;

/** Where shortcuts are kept beside the ShortcutManager; the app keeps none there. */
public final class ShortcutStore {
    public static final ShortcutStore NONE = new ShortcutStore();

    private ShortcutStore() {
    }
}
