package unnamed;

import java.nio.ByteBuffer;

/** A table in a flat buffer: its position, and its vtable that gives the offset of each field. */
public class FlatTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    /** The offset of a field from the table's position, or 0 when the table does not hold it. */
    public final int fieldOffset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }
}
