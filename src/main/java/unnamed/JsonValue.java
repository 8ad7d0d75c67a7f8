/*
 * Base for JSON values. toString writes the value through JsonStreams.write in lenient mode, and
 * getAsJsonObject narrows it to JsonObjectValue or reports an error.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Objects;

public abstract class JsonValue {

    @Override
    public final String toString() {
        String asJsonString;
        try {
            StringWriter stringWriter = new StringWriter();
            JsonTextWriter jsonWriter = new JsonTextWriter(stringWriter);

            StrictnessLevel level = StrictnessLevel.LENIENT;
            Objects.requireNonNull(level);
            jsonWriter.strictness = level;

            JsonStreams.write(jsonWriter, this);
            asJsonString = stringWriter.toString();

            return asJsonString;
        } catch (IOException e) {
            ErrorReporter.reportException(e);

            return null;
        }
    }

    public final JsonObjectValue getAsJsonObject() {
        JsonObjectValue jsonObject;
        if (this instanceof JsonObjectValue) {
            jsonObject = (JsonObjectValue) this;
        } else {
            // The message embeds this value's own JSON text; a value printing as 42 gives "Not a
            // JSON Object: 42", and null is returned if the report returns.
            ErrorReporter.reportIllegalState("Not a JSON Object: ".concat(this.toString()));
            jsonObject = null;
        }

        return jsonObject;
    }
}
