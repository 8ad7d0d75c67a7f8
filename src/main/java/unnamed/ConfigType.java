package unnamed;

/** ProtoField under another name. */
public interface ConfigType extends ProtoField {
}
