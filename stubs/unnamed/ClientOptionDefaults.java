// Stand-in for Play services' "no API options".
package unnamed;

public final class ClientOptionDefaults {
    public static final ClientOptions NONE = new ClientOptions();
}
