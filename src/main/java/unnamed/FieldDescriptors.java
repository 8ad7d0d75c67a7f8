/*
 * Routes each of the three property methods, and build, to IdFormatter, so index, number and tag
 * properties all go through the same withTag call.
 */
package unnamed;

import java.util.Map;

/** The encoders' field descriptors under another name: IdFormatter starts and builds them. */
public final class FieldDescriptors {
    public static Map<Class<?>, Object> withIndexProperty(Class<?> type, Object property) {
        return IdFormatter.withTag(type, property);
    }

    public static Map<Class<?>, Object> withNumberProperty(Class<?> type, Object property) {
        return IdFormatter.withTag(type, property);
    }

    public static Map<Class<?>, Object> withTagProperty(Class<?> type, Object property) {
        return IdFormatter.withTag(type, property);
    }

    /**
     * Hands the collected map to IdFormatter.build and returns its result.
     */
    public static Map<Class<?>, Object> build(Map<Class<?>, Object> builder) {
        return IdFormatter.build(builder);
    }
}
