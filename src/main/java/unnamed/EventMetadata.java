/*
 * Compares by value, so two pairs with the same name and value match as keys in hash sets and
 * maps.
 */
package unnamed;

import java.util.Objects;

/** One name/value pair of an event's metadata (a row of event_metadata). */
public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two null names, or two null values, count as equal.
        return o instanceof EventMetadata && Objects.equals(name, ((EventMetadata) o).name) && Objects.equals(value, ((EventMetadata) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
