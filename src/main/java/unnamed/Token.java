package unnamed;

/** Identifies one request; compared by identity. */
public final class Token {
}
