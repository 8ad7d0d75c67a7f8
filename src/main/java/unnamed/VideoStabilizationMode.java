package unnamed;

/** The video stabilization a feature asks for. */
public enum VideoStabilizationMode {
    UNSPECIFIED,
    OFF,
    ON,
    PREVIEW
}
