/*
 * Turns a type URL string into its UTF-8 bytes, wrapped in a TypeUrlBytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class KeyTypeUrls {
    public static TypeUrlBytes toBytes(String typeUrl) {
        return new TypeUrlBytes(typeUrl.getBytes(StandardCharsets.UTF_8));
    }
}
