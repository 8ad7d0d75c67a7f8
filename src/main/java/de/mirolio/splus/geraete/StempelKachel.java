/*
 * Shows the clock-in status in a Quick Settings tile, with the clock-in time as its subtitle. The
 * status is read fresh each time the tile starts listening. A click runs the same open callback,
 * either directly or after the device has been unlocked.
 */
package de.mirolio.splus.geraete;

import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import de.mirolio.splus.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CallbackHolder;
import unnamed.MessageDataParser;
import unnamed.StempelState;
import unnamed.TaskDispatcher;

/**
 * Kachel "Stempeln" in den Schnelleinstellungen; zeigt den Stempelstatus und
 * die Uhrzeit des Einstempelns.
 */
public final class StempelKachel extends TileService {

	@Override public void onClick() {
		super.onClick();
		CallbackHolder oeffnen = new CallbackHolder(17, this);

		// gesperrt erst entsperren lassen
		if (isLocked()) {
			// On a locked device, the callback is deferred through unlockAndRun so it runs only
			// after unlocking.
			unlockAndRun(new TaskDispatcher(5, oeffnen));
		} else {
			oeffnen.notifyCallback();
		}
	}

	@Override public void onStartListening() {
		super.onStartListening();

		Tile kachel = getQsTile();
		if (kachel == null) return;

		StempelState state = MessageDataParser.readState(this);

		Long letzter = null;
		if (state != null) letzter = state.since;
		// The tile counts as active only when the state is active and a start time exists.
		// Otherwise it is inactive, or unavailable when there is no state.
		boolean aktiv = (state != null) && (state.active && letzter != null);
		kachel.setState((state != null) ? (aktiv ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE) : Tile.STATE_UNAVAILABLE);
		String vorgaben = getString(R.string.stempeln);
		// Texts from the state override the bundled label, and the resource string is the
		// fallback.
		kachel.setLabel((state != null) ? state.text("stempeln", vorgaben) : vorgaben);
		// Tile subtitles exist only from API 29, so older devices show just the label.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			String untertitel;
			if (aktiv) {
				SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.GERMANY);
				// The start time is formatted as HH:mm. For example, 8:05 in the morning shows as
				// "08:05".
				untertitel = format.format(new Date(letzter.longValue()));
			} else {
				untertitel = (state != null) ? state.text("nicht_eingestempelt", "") : null;
			}
			kachel.setSubtitle(untertitel);
		}
		kachel.updateTile();
	}

	public static final int defaultStatus = 0;

}
