/*
 * Builds Track objects from one or two ids plus a type; a null second id gives a one-element id
 * list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class TrackFactory {
    public static final Track createTrack(String firstId, String secondId, TrackType trackType) {
        ArrayList ids = ArrayUtils.newArrayList(new String[]{firstId});
        if (secondId != null) {
            ids.add(secondId);
        }
        return new Track(ids, trackType);
    }

    public static final Track createTrackForNodes(TrackNode startNode, TrackNode endNode) {
        // endNode may be null, but startNode may not, and its data must be a TrackNodeData.
        String endId = endNode != null ? endNode.key.getId() : null;
        TrackType trackType = ((TrackNodeData) startNode.data).type;
        return createTrack(startNode.key.getId(), endId, trackType);
    }
}
