/*
 * Single-method mapping from a Request to an arbitrary result object.
 */
package unnamed;

public interface ValueMapper
{
    Object map(Request result);
}
