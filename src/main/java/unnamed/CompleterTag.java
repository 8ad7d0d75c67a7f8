package unnamed;

/** What a completer is known by in its future's description. */
public abstract class CompleterTag {
    public Object tag;
}
