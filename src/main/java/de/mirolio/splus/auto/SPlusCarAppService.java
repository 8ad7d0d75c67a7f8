/*
 * Supplies the car app host validator and creates a new SPlusSession for each session request.
 * Debuggable builds accept every host. Other builds accept only the hosts listed in the allowlist
 * string-array resource, where each entry has the form "fingerprint,package". Any malformed entry
 * is reported and no validator is returned.
 */
package de.mirolio.splus.auto;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.car.app.CarAppService;

import de.mirolio.splus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.ErrorReporter;
import unnamed.HostValidator;
import unnamed.IdFormatter;
import unnamed.SPlusSession;
import unnamed.StringJoiner;
import unnamed.Session;

public final class SPlusCarAppService extends CarAppService {

	@Override
	public HostValidator createHostValidator() {
		// im Debug-Build alle Hosts zulassen
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			return HostValidator.ALLOW_ALL_HOSTS_VALIDATOR;
		}

		// sonst nur die in der Ressource freigegebenen Hosts
		Context context = getApplicationContext();

		Map<String, List<String>> allowlist = new HashMap<>();
		// The entries are grouped into a map from package name to all certificate fingerprints
		// listed for that package.
		String[] entries = context.getResources().getStringArray(R.array.auto_allowlist);
		if (entries == null) {
			ErrorReporter.report(IdFormatter.format(R.array.auto_allowlist, "Invalid allowlist res id: "));
			return null;
		}
		for (String entry : entries) {
			// The limit of -1 keeps empty trailing fields. So "abc," yields two parts and is
			// accepted, while an entry with a second comma yields three parts and is rejected.
			String[] parts = entry.split(",", -1);
			if (parts.length != 2) {
				ErrorReporter.report(StringJoiner.join("Invalid allowed host entry: '", entry, "'"));
				return null;
			}

			// Both fields are lower-cased and stripped of spaces. For example, "AB CD,Com.Example"
			// gives fingerprint "abcd" for package "com.example".
			String packageName = parts[1].toLowerCase(Locale.US).replace(" ", "");
			String certificateFingerprint = parts[0].toLowerCase(Locale.US).replace(" ", "");

			Objects.requireNonNull(packageName);
			Objects.requireNonNull(certificateFingerprint);
			List<String> fingerprints = allowlist.get(packageName);
			if (fingerprints == null) {
				fingerprints = new ArrayList<>();
				allowlist.put(packageName, fingerprints);
			}
			// Repeated packages collect all their fingerprints in one list rather than
			// overwriting.
			fingerprints.add(certificateFingerprint);
		}

		return new HostValidator(context.getPackageManager(), allowlist, false);
	}

	@Override
	public Session onCreateSession() {
		return new SPlusSession();
	}

}
