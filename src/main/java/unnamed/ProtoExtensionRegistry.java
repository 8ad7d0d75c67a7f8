package unnamed;

/** The registry of protobuf extensions (none are registered here). */
public class ProtoExtensionRegistry {
}
