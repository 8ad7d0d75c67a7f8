package unnamed;

/** An emoji font provider found on the device, and the loader that fetches its font. */
public final class ProviderConfig {
    public final ProviderHolder loader;

    public ProviderConfig(ProviderHolder loader) {
        this.loader = loader;
    }
}
