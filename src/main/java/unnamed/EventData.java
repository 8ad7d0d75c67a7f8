package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The values of a session event. */
public final class EventData {
    public final Map values = new HashMap();

    public Map toMap() {
        return new HashMap(values);
    }
}
