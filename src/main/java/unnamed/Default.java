package unnamed;

/** The default (no-op) transition support. */
public final class Default {
}
