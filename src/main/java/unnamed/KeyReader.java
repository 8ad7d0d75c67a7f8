package unnamed;

/** Reads keys stored under a type URL, with the given parse function. */
public final class KeyReader {
    public final TypeUrlBytes typeUrl;
    public final ParserFunction parser;

    public KeyReader(TypeUrlBytes typeUrl, ParserFunction parser) {
        this.typeUrl = typeUrl;
        this.parser = parser;
    }
}
