package unnamed;

/** The type of a track. */
public interface TrackType {
}
