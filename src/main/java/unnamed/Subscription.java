/*
 * Immutable pairing of a name with an ObservableValue; both are fixed at construction and exposed
 * only through getters.
 */
package unnamed;

/** A named subscription to an observable value. */
public final class Subscription {
    private final String name;
    private final ObservableValue observable;

    public Subscription(String name, ObservableValue observable) {
        this.name = name;
        this.observable = observable;
    }

    public String getName() {
        return name;
    }

    public ObservableValue getObservable() {
        return observable;
    }
}
