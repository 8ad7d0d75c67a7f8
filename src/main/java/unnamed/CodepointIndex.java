/*
 * Reads one entry of a flat-buffer table. getTableView follows the root's offset vector at vtable
 * slot 6 to this entry's table. codepointAt reads the int vector at slot 16 of that table.
 * toString prints slot 4 in hex, followed by every code point. The view is one object per thread
 * that each getTableView call repoints, so a view must be used before the next call on the same
 * thread.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * One entry of the code point table held by a {@link FlatBufferHolder}.
 */
public final class CodepointIndex
{
    public final FlatBufferHolder source;

    public final int offset;

    public volatile int cachedHash = 0;

    /**
     * One reusable view per thread avoids an allocation on each lookup, and every entry read on
     * that thread shares it.
     */
    public static final ThreadLocal<FlatTableView> tableCache = new ThreadLocal<>();

    public CodepointIndex(FlatBufferHolder source, int offset)
    {
        this.source = source;
        this.offset = offset;
    }

    /**
     * Returns the code point at the given position of this entry's code point vector.
     */
    public final int codepointAt(int index)
    {
        FlatTable table = getTableView();
        int field = table.fieldOffset(16);
        if (field != 0) {
            ByteBuffer buffer = table.buffer;
            int vector = field + table.position;
            // vector data starts behind its 4-byte length
            return buffer.getInt(index * 4 + (buffer.getInt(vector) + vector + 4));
        }
        return 0;
    }

    public final FlatTableView getTableView()
    {
        ThreadLocal<FlatTableView> cache = tableCache;
        FlatTableView tableView = cache.get();
        if (tableView == null) {
            tableView = new FlatTableView();
            cache.set(tableView);
        }
        FlatTable root = source.root;
        int field = root.fieldOffset(6);
        if (field != 0) {
            // follow the offset vector of the root to the table of this entry
            int vector = field + root.position;
            int vectorStart = root.buffer.getInt(vector) + vector + 4;
            // Example: if the vector's length field sits at 20 and stores 12, the elements start
            // at 36. Offset 2 then picks the slot at 44, and a stored 8 there puts the table at
            // 52.
            int entry = offset * 4 + vectorStart;
            int tablePosition = root.buffer.getInt(entry) + entry;
            ByteBuffer buffer = root.buffer;
            tableView.buffer = buffer;
            if (buffer != null) {
                tableView.position = tablePosition;
                // The table's first int is a signed distance back to its vtable, so it is
                // subtracted from the table position; the short at the vtable start is read as its
                // size.
                int vtable = tableView.vtableStart = tablePosition - buffer.getInt(tablePosition);
                tableView.vtableSize = tableView.buffer.getShort(vtable);
                return tableView;
            }
            tableView.position = 0;
            tableView.vtableStart = 0;
            tableView.vtableSize = 0;
        }
        return tableView;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append(super.toString());
        result.append("");

        FlatTable table = getTableView();
        int field = table.fieldOffset(4);
        result.append(Integer.toHexString(field != 0 ?
                table.buffer.getInt(table.position + field) : 0));

        result.append(", codepoints:");
        table = getTableView();
        field = table.fieldOffset(16);
        int length;
        if (field != 0) {
            int vector = field + table.position;
            // Unlike codepointAt, no 4 is added here, so the read lands on the vector's length
            // field rather than its first element.
            int vectorStart = table.buffer.getInt(vector) + vector;
            length = table.buffer.getInt(vectorStart);
        } else {
            length = 0;
        }

        for (int i = 0; i < length; ++i) {
            result.append(Integer.toHexString(codepointAt(i)));
            result.append(" ");
        }

        return result.toString();
    }
}
