package unnamed;

/** An event with its two values. */
public class Event {
    public final Object first;
    public final Object second;

    public Event(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
