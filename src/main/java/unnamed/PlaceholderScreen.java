/*
 * Declares a final subclass of FlatTable that adds no members.
 */
package unnamed;

public final class PlaceholderScreen extends FlatTable {
}
