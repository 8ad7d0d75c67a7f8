/*
 * Holds one set of recording defaults as plain final fields: a default duration in seconds, a
 * recommended file format code, and lists of audio and video profiles.
 */
package unnamed;

import java.util.List;

/** An encoder profile set: default duration, file format, audio and video profiles. */
public final class CamcorderInfo {
    public final int defaultDurationSeconds;
    public final int recommendedFileFormat;
    public final List audioProfiles;
    public final List videoProfiles;

    public CamcorderInfo(int defaultDurationSeconds, int recommendedFileFormat, List audioProfiles, List videoProfiles) {
        this.defaultDurationSeconds = defaultDurationSeconds;
        this.recommendedFileFormat = recommendedFileFormat;
        // The lists are stored by reference, not copied, so later changes the caller makes to them
        // show through here.
        this.audioProfiles = audioProfiles;
        this.videoProfiles = videoProfiles;
    }

    /**
     * Only forwards to the constructor and adds no checks or copying.
     */
    public static CamcorderInfo create(int defaultDurationSeconds, int recommendedFileFormat, List audioProfiles, List videoProfiles) {
        return new CamcorderInfo(defaultDurationSeconds, recommendedFileFormat, audioProfiles, videoProfiles);
    }
}
