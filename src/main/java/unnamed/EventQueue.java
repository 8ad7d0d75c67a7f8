package unnamed;

import java.util.ArrayDeque;

/** The events waiting to be delivered. */
public final class EventQueue extends ArrayDeque {
}
