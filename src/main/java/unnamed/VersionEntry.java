package unnamed;

/** A named version value, e.g. ("android-target-sdk", "34"). */
public final class VersionEntry {
    public final String name;
    public final String version;

    public VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
