/*
 * Passes a field's tag and number encoding to ProtoFieldValue and serves as an EventFieldType.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class EventFieldConfig extends ProtoFieldValue implements EventFieldType {
    public EventFieldConfig(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
