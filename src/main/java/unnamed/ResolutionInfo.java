/*
 * Immutable value holding a resolution Size, a crop Rect and a rotation in degrees, with equality
 * and hashing over all three.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class ResolutionInfo {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final Size resolution;

    public ResolutionInfo(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * resolution and cropRect must be non-null for equals and hashCode; rotationDegrees is
     * compared as a plain int.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ResolutionInfo) {
            ResolutionInfo resolutionInfo = (ResolutionInfo) obj;
            if (this.resolution.equals(resolutionInfo.resolution) && this.cropRect.equals(resolutionInfo.cropRect) && this.rotationDegrees == resolutionInfo.rotationDegrees) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step xors in the next hash and multiplies by 1000003. Rotation is xored in last, so
        // values differing only in rotation, such as 0 and 90, always hash differently.
        return ((this.resolution.hashCode() ^ 1000003) * 1000003 ^ this.cropRect.hashCode()) * 1000003 ^ this.rotationDegrees;
    }

    /**
     * Labels the value ResolutionInfoInternal rather than with the class name.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ResolutionInfoInternal{resolution=");
        sb.append(this.resolution);
        sb.append(", cropRect=");
        sb.append(this.cropRect);
        sb.append(", rotationDegrees=");
        sb.append(this.rotationDegrees);
        sb.append("}");
        return sb.toString();
    }
}
