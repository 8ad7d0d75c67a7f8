/*
 * Turns a geofence broadcast into a reminder to clock in. It first rebuilds a GeofencingEvent from
 * the raw intent extras, with each geofence unparcelled from a byte array. It then continues only
 * for an error-free entry transition while the user is not clocked in. Stored locations come from
 * the "orte" JSON array in the "splus_ankunft" preferences. The first location that matches a
 * triggered fence id, lies inside its time window and has no reminder flag for today is marked as
 * reminded. A notification with a tap action and a button that open MainActivity to clock in is
 * then posted.
 */
package de.mirolio.splus.geraete;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Parcel;

import de.mirolio.splus.MainActivity;
import de.mirolio.splus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ArrayUtils;
import unnamed.ChannelFactory;
import unnamed.CollectionUtils;
import unnamed.EmptyLists;
import unnamed.Geofence;
import unnamed.GeofencingEvent;
import unnamed.ListUtils;
import unnamed.MessageDataParser;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.NotificationHelper2;
import unnamed.StempelState;
import unnamed.StringUtils;

/**
 * Reagiert auf einen Geofence-Übergang "hinein". Liegt die Ankunft im
 * Zeitfenster eines gespeicherten Ortes, wurde an diesem Tag für den Ort noch
 * nicht erinnert und ist noch nicht eingestempelt, folgt eine Erinnerung zum
 * Einstempeln.
 */
public final class AnkunftEmpfaenger extends BroadcastReceiver {

	@Override
	@SuppressWarnings("null") public void onReceive(Context context, Intent intent) {
		if (intent == null) return;

		// Geofencing-Ereignis aus den Extras lesen
		int fehler = intent.getIntExtra("gms_error_code", -1);
		int uebergang = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
		// Any transition value other than 1, 2 or 4 is normalised to -1, so it also fails the
		// entry check below.
		if ((uebergang != 1) && (uebergang != 2) && (uebergang != 4)) uebergang = -1;
		ArrayList<?> roh = (ArrayList<?>) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
		List<Geofence> fences = null;
		if (roh != null) {
			fences = new ArrayList<Geofence>(roh.size());
			// Each list element is a marshalled Geofence. It is unmarshalled into a pooled Parcel,
			// rewound to position 0 before reading, and recycled afterwards.
			for (int i = 0, n = roh.size(); i < n; i += 1) {
				byte[] daten = (byte[]) roh.get(i);
				Parcel parcel = Parcel.obtain();
				parcel.unmarshall(daten, 0, daten.length);
				parcel.setDataPosition(0);
				Geofence fence = Geofence.CREATOR.createFromParcel(parcel);
				parcel.recycle();
				fences.add(fence);
			}
		}
		Location ausloeser = intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
		// No event is built when the intent has neither a fence list nor an error code. Such
		// intents then return like failed events do.
		GeofencingEvent event = ((fences == null) && (fehler == -1)) ? null : new GeofencingEvent(fehler, uebergang, fences);
		if ((event == null) || (event.errorCode != -1)) return;
		if (event.transition != 1) return; // nur "hinein"

		List ids;
		if (event.geofences != null) {
			List<String> gefunden = new ArrayList<String>(ListUtils.sizeOrDefault(event.geofences));
			for (Geofence fence : event.geofences) gefunden.add(fence.id);
			ids = gefunden;
		} else {
			// Without fences, the id list stays empty, so no stored location can match.
			ids = EmptyLists.INSTANCE;
		}

		StempelState stempelState = MessageDataParser.readState(context);
		// A missing stamp state also stops processing, not only an active one.
		if ((stempelState == null) || stempelState.active) return; // schon drin

		SharedPreferences prefs = context.getSharedPreferences("splus_ankunft", Context.MODE_PRIVATE);
		JSONArray orte;
		try {
			// Unreadable or malformed JSON falls back to an empty array, which means no reminder
			// is sent.
			orte = new JSONArray(prefs.getString("orte", "[]"));
		} catch (Exception ignored) {
			orte = new JSONArray();
		}
		long jetzt = System.currentTimeMillis();
		String heute = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new java.util.Date(jetzt));
		for (int i = 0, n = orte.length(); i < n; i += 1) {
			JSONObject eintrag = orte.optJSONObject(i);
			if (eintrag == null) continue;
			String id = eintrag.optString("");
			if (!ids.contains(id)) continue;
			// zeitlich im Dienst?
			if ((jetzt < eintrag.optLong("von")) || (jetzt > eintrag.optLong(""))) continue;
			// The flag key combines the location id with the day as yyyyMMdd. Each location can
			// therefore be reminded once per calendar day.
			String kennung = "erinnert_" + id + "_" + heute;
			if (prefs.getBoolean(kennung, false)) continue; // heute schon bei diesem Ort erinnert
			// The flag is saved before the notification is built. If posting fails later, today's
			// reminder still counts as done.
			prefs.edit().putBoolean(kennung, true).apply();

			String adresse = eintrag.optString("adresse");

			NotificationManager manager = context.getSystemService(NotificationManager.class);
			if (manager == null) return;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Notification channels exist only from API 26, so the channel is created on those
				// versions alone, with a title taken from the state's texts.
				NotificationChannels.ensure();
				manager.createNotificationChannel(ChannelFactory.create("splus_ankunft", stempelState.text("kanal_ankunft", "Ankunfts-Erinnerung")));
			}

			Intent tippen = new Intent(context, MainActivity.class);
			tippen.setAction("android.intent.action.VIEW");
			tippen.putExtra("splus_aktion", "stempeln");
			tippen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent klick = PendingIntent.getActivity(context, 23063, tippen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			String zeile = stempelState.text("ankunft_text", "Einstempeln?");
			// The prompt and the address are joined with " · ", and any blank part is skipped. A
			// missing address therefore leaves only the prompt.
			Iterable<String> bloecke = ArrayUtils.asList(zeile, adresse);
			List<String> teile = new ArrayList<String>();
			for (String teil : bloecke) if (!StringUtils.isBlank(teil)) teile.add(teil);
			String text = CollectionUtils.join(teile, " · ", null, null, null, 62);

			NotificationBuilder b = new NotificationBuilder(context, "splus_ankunft");
			b.notification.icon = R.drawable.notify;
			b.contentTitle = NotificationBuilder.limitLength(stempelState.text("ankunft_titel", "Du bist am Einsatzort"));
			b.contentText = NotificationBuilder.limitLength(text);
			b.setFlag(Notification.FLAG_AUTO_CANCEL, true); // tippen nimmt die Erinnerung weg
			b.contentIntent = klick;
			b.color = 0xFF002454;
			b.visibility = Notification.VISIBILITY_PRIVATE; // Ort nur entsperrt anzeigen
			// The public version carries only the title, without the address, and is shown on the
			// lock screen.
			NotificationBuilder oeffentlich = new NotificationBuilder(context, "splus_ankunft");
			oeffentlich.notification.icon = R.drawable.notify;
			oeffentlich.contentTitle = NotificationBuilder.limitLength(stempelState.text("ankunft_titel", "Du bist am Einsatzort"));
			b.publicVersion = oeffentlich.build();
			b.addAction(0, klick, stempelState.text("einstempeln", "Einstempeln"));
			Notification note = b.build();
			try {
				int code = 23064; // feste ID: eine neue Erinnerung ersetzt die vorige
				new NotificationHelper2(context).notify(null, code, note);
			} catch (Exception ignored) {}
			// Only the first matching location produces a notification per broadcast.
			break;
		}
	}

}
