package unnamed;

/** Told when submitted work was accepted, or why not. */
public interface Callback {
    void onComplete(Object result);

    void onError(Throwable error);
}
