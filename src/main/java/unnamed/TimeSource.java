/*
 * Abstraction for reading the current time as a millisecond count.
 */
package unnamed;

public interface TimeSource {
    public long nowMillis();
}
