package unnamed;

import java.util.List;

/** A track: the ids it runs through and its type. */
public final class Track {
    public final List ids;
    public final TrackType type;

    public Track(List ids, TrackType type) {
        this.ids = ids;
        this.type = type;
    }
}
