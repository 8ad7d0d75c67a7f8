/*
 * Mutable record of one request: a state code, its settings and its completion callback.
 */
package unnamed;

public final class RequestState {
    public int state;
    public RequestConfig settings;
    public CompletionCallback callback;
}
