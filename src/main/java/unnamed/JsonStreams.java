/*
 * Writes a JsonValue tree to the writer's output as compact JSON text. write accepts only object
 * values. It writes the members in the map's iteration order, commas between them, and recurses
 * into each member value. writeString quotes and escapes the member names.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonStreams {
    /** Writes value as JSON text. */
    public static void write(JsonTextWriter writer, JsonValue value) throws IOException {
        Writer out = writer.out;
        // Any non-object value, including a nested member reached by recursion, throws
        // IllegalArgumentException; a null value throws NullPointerException at getClass instead.
        if (!(value instanceof JsonObjectValue)) {
            throw new IllegalArgumentException("Couldn't write " + value.getClass());
        }
        out.write('{');
        // first keeps a comma off the front of the first member, so an empty object writes {}.
        boolean first = true;
        for (Map.Entry<String, JsonValue> member : ((JsonObjectValue) value).members.entrySet()) {
            if (!first) {
                out.write(',');
            }
            first = false;
            writeString(out, member.getKey());
            out.write(':');
            write(writer, member.getValue());
        }
        out.write('}');
    }

    private static void writeString(Writer out, String s) throws IOException {
        out.write('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                out.write('\\');
                out.write(c);
            } else if (c < 0x20) {
                out.write(String.format("\\u%04x", (int) c));
            } else {
                out.write(c);
            }
        }
        out.write('"');
    }
}
