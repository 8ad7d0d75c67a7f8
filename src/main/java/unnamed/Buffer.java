package unnamed;

/** Bytes held in a ring of segments: head is the first, head.prev the last; size counts them. */
public final class Buffer {
    public Segment head;
    public long size;

    /** The last segment if it has room for minimumCapacity more bytes, else a new segment appended. */
    public Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            head = SegmentPool.take();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > Segment.SIZE) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }
}
