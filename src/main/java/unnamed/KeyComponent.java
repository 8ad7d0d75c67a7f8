package unnamed;

/** The first part of a PairKey. */
public interface KeyComponent {
}
