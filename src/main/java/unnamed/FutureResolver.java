package unnamed;

/** Gets the completer of a new future; gives a label for the future. */
public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer);
}
