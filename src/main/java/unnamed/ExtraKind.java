package unnamed;

/** NumberEncoding under another name. */
public interface ExtraKind {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
