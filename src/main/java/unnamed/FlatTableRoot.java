/*
 * Locates the root table: the int at the buffer position gives its offset, and the table's own
 * first int points back to its vtable.
 */
package unnamed;

import java.nio.ByteBuffer;

/** The root table of a flat buffer. */
public final class FlatTableRoot extends FlatTable {
    public FlatTableRoot(ByteBuffer buffer) {
        this.buffer = buffer;
        this.position = buffer.getInt(buffer.position()) + buffer.position();
        this.vtableStart = position - buffer.getInt(position);
        this.vtableSize = buffer.getShort(vtableStart);
    }
}
