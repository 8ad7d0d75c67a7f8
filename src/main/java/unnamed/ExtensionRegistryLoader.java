package unnamed;

/** Loads the extension registry; its name is the logger's. */
public abstract class ExtensionRegistryLoader {
}
