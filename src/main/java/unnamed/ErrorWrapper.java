package unnamed;

/** The outcome of a failed call. */
public interface ErrorWrapper {
}
