/*
 * Camera feature that requests a video stabilization mode and reports whether a device's
 * stabilization support allows it. OFF and UNSPECIFIED are accepted on any device.
 */
package unnamed;

public final class VideoStabilizationFeature extends FeatureType {
    public final VideoStabilizationMode mode;
    public final FeatureId featureType = FeatureId.VIDEO_STABILIZATION;
    public static final VideoStabilizationMode DEFAULT_MODE = VideoStabilizationMode.OFF;

    public VideoStabilizationFeature(VideoStabilizationMode mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final FeatureId getFeatureType() {
        return this.featureType;
    }

    @Override
    public final boolean isSupported(StabilizationSupport videoState, CameraProperties cameraCharacteristics) {
        // ON needs video stabilization support and PREVIEW needs preview stabilization. An
        // unmatched mode goes to noWhenBranchMatched and gives false if that call returns.
        switch (this.mode) {
            case ON:
                return videoState.supportsVideoStabilization();
            case PREVIEW:
                return videoState.supportsPreviewStabilization();
            case OFF:
            case UNSPECIFIED:
                return true;
            default:
                Failures.noWhenBranchMatched();
                return false;
        }
    }

    @Override
    public final String toString() {
        // Example: mode PREVIEW prints as "VideoStabilizationFeature(mode=PREVIEW)".
        return "VideoStabilizationFeature(mode=" + this.mode.name() + ")";
    }
}
