package unnamed;

/** The data of a track's start node: the track's type. */
public final class TrackNodeData {
    public final TrackType type;

    public TrackNodeData(TrackType type) {
        this.type = type;
    }
}
