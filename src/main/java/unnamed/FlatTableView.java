package unnamed;

/** A reusable view on one table of a flat buffer. */
public final class FlatTableView extends FlatTable {
}
