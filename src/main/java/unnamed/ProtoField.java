package unnamed;

/** The type of a field's protobuf property (its tag number and number encoding). */
public interface ProtoField {
}
