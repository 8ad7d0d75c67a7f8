package unnamed;

/** What a check looks at. */
public interface CheckTarget {
}
