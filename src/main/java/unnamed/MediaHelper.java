/*
 * Static adapters over platform media, location and notification calls. The main one copies an
 * EncoderProfiles object into a CamcorderInfo that holds separate audio and video profile lists,
 * each in the platform's iteration order. The other methods pass a single call straight through.
 * Each wrapped platform call needs API level 31, so callers must check the version before using
 * them.
 */
package unnamed;

import android.app.Notification;
import android.location.Location;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MediaHelper {
    public static CamcorderInfo fromEncoderProfiles(EncoderProfiles encoderProfiles) {
        int durationSeconds = encoderProfiles.getDefaultDurationSeconds();
        int fileFormat = encoderProfiles.getRecommendedFileFormat();
        List<EncoderProfiles.AudioProfile> audioProfiles = encoderProfiles.getAudioProfiles();
        // Holds one AudioProfileInfo per platform audio profile; it stays empty if the platform
        // lists none.
        ArrayList arrayList = new ArrayList();
        Iterator<EncoderProfiles.AudioProfile> it = audioProfiles.iterator();
        while (it.hasNext()) {
            EncoderProfiles.AudioProfile next = it.next();
            int codec = next.getCodec();
            String mediaType = next.getMediaType();
            int bitrate = next.getBitrate();
            int sampleRate = next.getSampleRate();
            int channels = next.getChannels();
            int profile = next.getProfile();
            arrayList.add(new AudioProfileInfo(codec, mediaType, bitrate, sampleRate, channels, profile));
        }
        List<EncoderProfiles.VideoProfile> videoProfiles = encoderProfiles.getVideoProfiles();
        ArrayList arrayList2 = new ArrayList();
        Iterator<EncoderProfiles.VideoProfile> it2 = videoProfiles.iterator();
        while (it2.hasNext()) {
            EncoderProfiles.VideoProfile next2 = it2.next();
            int codec2 = next2.getCodec();
            String mediaType2 = next2.getMediaType();
            int bitrate2 = next2.getBitrate();
            int frameRate = next2.getFrameRate();
            int width = next2.getWidth();
            int height = next2.getHeight();
            int profile2 = next2.getProfile();
            // The last three constructor arguments are fixed at 8, 0 and 0 rather than read from
            // the platform profile.
            arrayList2.add(new VideoProfileInfo(codec2, mediaType2, bitrate2, frameRate, width, height, profile2, 8, 0, 0));
        }
        return CamcorderInfo.create(durationSeconds, fileFormat, arrayList, arrayList2);
    }

    public static EncoderProfiles getCamcorderProfiles(int quality, String cameraId) {
        // The parameter order is the reverse of getAll's, which takes the camera id first; getAll
        // returns null when that camera has no profile for the given quality.
        return CamcorderProfile.getAll(cameraId, quality);
    }

    public static boolean isMockLocation(Location location) {
        // True when the platform has marked this fix as coming from a mock provider.
        return location.isMock();
    }

    public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
        // With authentication not required, the action can be run from the lock screen without
        // unlocking the device.
        builder.setAuthenticationRequired(false);
    }
}
