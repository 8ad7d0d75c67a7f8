/*
 * A description of one image output: the format code, resolution, rotation, camera id and optional
 * format, colour and mirror descriptors. It also holds a surfaceProcessor that can be changed
 * later, while every other field is final.
 */
package unnamed;

import android.util.Size;

public final class ImageOutputConfig {
    public OutputProcessor surfaceProcessor;
    public final int format;
    public final Size resolution;
    public final int rotationDegrees;
    public final String cameraId;
    public final OutputDataSpace dataSpace;
    public final OutputImageFormat imageFormat;
    public final DynamicRangeFlags dynamicRangeFlags;
    public final OutputMirrorMode mirrorMode;
    public final ColorSpaceFlags colorSpaceFlags;

    public ImageOutputConfig(int format, int rotationDegrees, OutputMirrorMode mirrorMode, OutputImageFormat imageFormat, OutputDataSpace dataSpace, DynamicRangeFlags dynamicRangeFlags, ColorSpaceFlags colorSpaceFlags, Size resolution, String cameraId) {
        // Only resolution and cameraId are checked for null here. The descriptor arguments may be
        // null.
        resolution.getClass();
        cameraId.getClass();
        this.format = format;
        this.resolution = resolution;
        this.rotationDegrees = rotationDegrees;
        this.cameraId = cameraId;
        this.dataSpace = dataSpace;
        this.imageFormat = imageFormat;
        this.dynamicRangeFlags = dynamicRangeFlags;
        this.mirrorMode = mirrorMode;
        this.colorSpaceFlags = colorSpaceFlags;
    }


    /**
     * Returns false only when both flag objects are present, the dynamic range matches none of 0,
     * 1 or 3, and the colour space matches neither 0 nor 1. For example, range 2 with colour space
     * 1 gives true, and range 2 with colour space 5 gives false.
     */
    public final boolean isValidDynamicRange() {
        DynamicRangeFlags rangeFlags = this.dynamicRangeFlags;
        if (rangeFlags != null) {
            long rangeValue = rangeFlags.value;
            if (!DynamicRangeFlags.matches(rangeValue, 0L) && !DynamicRangeFlags.matches(rangeValue, 1L) && !DynamicRangeFlags.matches(rangeValue, 3L)) {
                ColorSpaceFlags spaceFlags = this.colorSpaceFlags;
                if (spaceFlags != null) {
                    long spaceValue = spaceFlags.value;
                    if (!ColorSpaceFlags.matches(spaceValue, 0L) && !ColorSpaceFlags.matches(spaceValue, 1L)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        // Only the format code appears in the text; the other fields are left out.
        return IdFormatter.withPrefix(this.format, "Output-");
    }
}
