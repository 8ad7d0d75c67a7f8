package unnamed;

/** A pair: a key (a host, a map key) and the value that goes with it. */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
