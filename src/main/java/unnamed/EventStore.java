/*
 * Reads events back from the SQLite events table, turns event ids into an SQL id list, and tallies
 * dropped events in the synchronized recordDropped. loadEvents wraps each row as a PersistedEvent
 * that carries its row id and the given context.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Keeps events in SQLite (tables events and event_metadata) and counts dropped events. */
public final class EventStore {
    public final EventStoreConfig config;
    private final SQLiteDatabase database;
    // dropped counts by reason and key ("REASON:key")
    private final Map<String, Long> dropped = new HashMap<>();

    public EventStore(SQLiteDatabase database, EventStoreConfig config) {
        this.database = database;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Up to limit events of the context's backend and priority, oldest first (without metadata). */
    public ArrayList loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        ArrayList events = new ArrayList();
        // Priority is matched by its enum ordinal, so reordering EventPriority changes which rows
        // match; limit becomes the SQL LIMIT.
        Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal())}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                StoredEvent event = new StoredEvent(cursor.getBlob(1), Collections.emptyMap());
                events.add(new PersistedEvent(cursor.getLong(0), context, event));
            }
        } finally {
            // Closing the cursor in finally frees it even when a read throws.
            cursor.close();
        }
        return events;
    }

    /** "(1,2,3)" for the given events or ids. */
    public static String toIdList(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Object id = iterator.next();
            // An id that is not a PersistedEvent must parse as a long, or NumberFormatException is
            // thrown; an empty iterable gives ().
            sb.append(id instanceof PersistedEvent ? ((PersistedEvent) id).id : Long.parseLong(String.valueOf(id)));
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    public synchronized void recordDropped(int count, DropReason reason, String key) {
        // A key starts at count and then adds up: calls with 3 and then 2 for reason X and key k
        // leave X:k at 5.
        dropped.merge(reason.name() + ":" + key, (long) count, Long::sum);
    }
}
