package unnamed;

/** Resolves a request to the one a dispatcher runs; requests here stand for themselves. */
public final class Resolver {
    public static Request resolve(Request request) {
        return request;
    }
}
