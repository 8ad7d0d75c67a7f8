package unnamed;

import java.io.Writer;

/** Where JsonStreams writes JSON text, and how strictly. */
public final class JsonTextWriter {
    public final Writer out;
    public StrictnessLevel strictness;

    public JsonTextWriter(Writer out) {
        this.out = out;
    }
}
