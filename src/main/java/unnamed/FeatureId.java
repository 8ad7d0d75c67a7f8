package unnamed;

/** The camera features. */
public enum FeatureId {
    VIDEO_STABILIZATION
}
