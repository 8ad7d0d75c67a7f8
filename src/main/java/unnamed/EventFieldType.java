package unnamed;

/** ProtoField under another name. */
public interface EventFieldType extends ProtoField {
}
