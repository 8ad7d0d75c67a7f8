package unnamed;

/** Immutable bytes. hash caches hashCode(); 0 means not computed yet. */
public abstract class ByteString implements Iterable<Byte> {
    public static final ByteString EMPTY = new ByteArrayByteString(new byte[0]);

    protected int hash;

    public abstract byte byteAt(int index);

    public abstract int size();

    /** Copies the first length bytes into target. */
    public abstract void copyTo(byte[] target, int length);

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            h = size();
            for (int i = 0; i < size(); i++) {
                h = h * 31 + byteAt(i);
            }
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }
}
