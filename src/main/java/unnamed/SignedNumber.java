package unnamed;

/** A number item; typeCode() (its major type) orders items of different kinds. */
public abstract class SignedNumber implements Comparable {
    public abstract int typeCode();

    /** The major type: the top three bits of an item's initial byte. */
    protected static int typeTag(byte initialByte) {
        return (initialByte & 0xff) >> 5;
    }
}
