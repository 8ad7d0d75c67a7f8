package unnamed;

/** A node of the track graph: its key and the data it carries. */
public final class TrackNode {
    public final Key key;
    public final Object data;

    public TrackNode(Key key, Object data) {
        this.key = key;
        this.data = data;
    }

    /** What identifies a node. */
    public interface Key {
        String getId();
    }
}
