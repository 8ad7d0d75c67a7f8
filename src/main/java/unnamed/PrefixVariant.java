package unnamed;

/** The output prefix of a key's parameters. */
public enum PrefixVariant {
    TINK, CRUNCHY, NO_PREFIX
}
