package unnamed;

/** NumberEncoding under another name. */
public interface EventFieldKind {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
