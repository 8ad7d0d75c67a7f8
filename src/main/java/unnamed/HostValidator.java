package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Decides which car hosts may bind the car app: every host, or a host whose package is listed
 * together with the SHA-256 fingerprint of one of its signing certificates.
 */
public final class HostValidator {
    public static final HostValidator ALLOW_ALL_HOSTS_VALIDATOR = new HostValidator(null, Collections.emptyMap(), true);

    public final PackageManager packageManager;
    public final Map<String, List<String>> allowedHosts;
    public final boolean allowAllHosts;

    public HostValidator(PackageManager packageManager, Map<String, List<String>> allowedHosts, boolean allowAllHosts) {
        this.packageManager = packageManager;
        this.allowedHosts = allowedHosts;
        this.allowAllHosts = allowAllHosts;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public boolean isValidHost(String packageName) {
        if (allowAllHosts) {
            return true;
        }
        List<String> fingerprints = allowedHosts.get(packageName.toLowerCase(Locale.US));
        if (fingerprints == null) {
            return false;
        }
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format(Locale.US, "%02x", b));
                }
                if (fingerprints.contains(hex.toString())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // an unknown package or a missing digest is no valid host
        }
        return false;
    }
}
