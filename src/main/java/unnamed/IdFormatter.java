/*
 * Builds short texts of a number behind a prefix, and the annotation maps used as field
 * descriptors. format puts the prefix before the number, and concat, appendNumber and withPrefix
 * give the same text. describeOverrun and finish build a longer message in two steps. withTag
 * starts a mutable HashMap with one type-to-annotation entry, and build copies it into an
 * unmodifiable map. The long run of other descriptor methods only forwards to withTag or build.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small text helpers (a number after a prefix) and the field descriptors of the encoders: a
 * descriptor builder holds annotations by their type, and building freezes it.
 */
public final class IdFormatter {
    private IdFormatter() {
    }

    /** prefix followed by the number. */
    public static String format(int number, String prefix) {
        // String concatenation turns the number into decimal text, e.g. format(7, "id") gives
        // "id7" and format(-7, "id") gives "id-7".
        return prefix + number;
    }

    public static String concat(int number, String prefix) {
        return format(number, prefix);
    }

    public static String appendNumber(int number, String prefix) {
        return format(number, prefix);
    }

    public static String withPrefix(int number, String prefix) {
        return format(number, prefix);
    }

    /**
     * Gives a builder holding prefix, number and separator, waiting for finish; e.g.
     * describeOverrun(3, "at ", ": ") then finish(b, "x", ".") gives "at 3: x.".
     */
    public static StringBuilder describeOverrun(int number, String prefix, String separator) {
        return new StringBuilder(format(number, prefix)).append(separator);
    }

    public static String finish(StringBuilder builder, String value, String suffix) {
        // Appends to the builder passed in, so that builder is changed, then gives its whole text.
        return builder.append(value).append(suffix).toString();
    }

    public static ProtoExtensionRegistry checkCast(Object value) {
        // Throws ClassCastException when value has another type; null passes through as null.
        return (ProtoExtensionRegistry) value;
    }

    /** A descriptor builder holding one annotation under its type. */
    public static Map<Class<?>, Object> withTag(Class<?> type, Object annotation) {
        // Each call makes a fresh map. A later put of the same type on this builder replaces the
        // earlier annotation, so a descriptor holds at most one annotation per type.
        Map<Class<?>, Object> builder = new HashMap<>();
        builder.put(type, annotation);
        return builder;
    }

    /** The built (unmodifiable) descriptor. */
    public static Map<Class<?>, Object> build(Map<Class<?>, Object> builder) {
        // Copying first detaches the result: a put into builder after build leaves the built
        // descriptor unchanged, and any put on the result throws UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap<>(builder));
    }

    /**
     * Every method in this group forwards to withTag, so each gives a new mutable builder with one
     * entry.
     */
    public static Map<Class<?>, Object> field(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> withProperty(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> property(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> descriptorWithFirstTag(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> descriptorWithSecondTag(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> bind(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> bindAlt(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> newEntry(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> newEntryPartial(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> newEntryConfig(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> pair(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> fieldProperty(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> tagProperty(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> annotateNumberedField(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> annotateProtoField(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> annotateTagField(Class<?> type, Object annotation) { return withTag(type, annotation); }
    public static Map<Class<?>, Object> annotateIndexedField(Class<?> type, Object annotation) { return withTag(type, annotation); }

    /**
     * Every method in this group forwards to build, so each gives an unmodifiable copy of the
     * builder.
     */
    public static Map<Class<?>, Object> buildDescriptor(Map<Class<?>, Object> builder) { return build(builder); }
    public static Map<Class<?>, Object> register(Map<Class<?>, Object> builder) { return build(builder); }
    public static Map<Class<?>, Object> describeField(Map<Class<?>, Object> builder) { return build(builder); }
    public static Map<Class<?>, Object> wrap(Map<Class<?>, Object> builder) { return build(builder); }
}
