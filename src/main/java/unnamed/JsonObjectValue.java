package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object: its members by name, in insertion order. */
public final class JsonObjectValue extends JsonValue {
    public final Map<String, JsonValue> members = new LinkedHashMap<>();
}
