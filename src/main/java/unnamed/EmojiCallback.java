package unnamed;

/** Told when the emoji font has loaded, or why not. */
public interface EmojiCallback {
    void onLoaded(Object font);

    void onFailed(Throwable error);
}
