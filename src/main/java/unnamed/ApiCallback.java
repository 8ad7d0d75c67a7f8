package unnamed;

/** Builds the client of an API. */
public final class ApiCallback {
}
