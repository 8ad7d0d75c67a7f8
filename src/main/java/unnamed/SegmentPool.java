/*
 * Static free list, locked on the class, that holds at most eight segments shared by every thread.
 */
package unnamed;

import java.util.ArrayDeque;

/** Keeps a few unused segments for reuse. */
public final class SegmentPool {
    private static final int MAX_SEGMENTS = 8;
    private static final ArrayDeque<Segment> pool = new ArrayDeque<>();

    public static synchronized Segment take() {
        Segment segment = pool.poll();
        // When the pool is empty, a new segment is allocated.
        return segment != null ? segment : new Segment();
    }

    public static synchronized void recycle(Segment segment) {
        if (pool.size() < MAX_SEGMENTS) {
            // Resetting the bounds makes a reused segment read as empty. Its bytes are not
            // cleared. Segments arriving when the pool is full are simply not kept.
            segment.pos = 0;
            segment.limit = 0;
            pool.push(segment);
        }
    }
}
