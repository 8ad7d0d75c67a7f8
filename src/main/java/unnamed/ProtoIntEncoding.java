package unnamed;

/** NumberEncoding under another name. */
public interface ProtoIntEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
