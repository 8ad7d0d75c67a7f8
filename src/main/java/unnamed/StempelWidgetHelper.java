/*
 * Renders one RemoteViews layout for every StempelWidget instance from the status returned by
 * MessageDataParser.getStatus: clock-in state with a running chronometer, the next assignment,
 * minutes worked this month, and a team summary built from the JSON details. Taps open
 * MainActivity with a clock-in action extra, and the team area deep-links to the first unfinished
 * location. After updating the widgets, it schedules or cancels a broadcast to WidgetWecker for
 * the next moment the content changes.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import de.mirolio.splus.MainActivity;
import de.mirolio.splus.R;
import de.mirolio.splus.geraete.StempelWidget;
import de.mirolio.splus.geraete.WidgetWecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public abstract class StempelWidgetHelper
{
	/**
	 * Any exception is swallowed, so a failed refresh never reaches the caller; with no placed
	 * widgets nothing is rendered.
	 */
	public static void updateAllWidgets(Context context)
	{
		try
		{
			var manager = AppWidgetManager.getInstance(context);
			var ids = manager.getAppWidgetIds(new ComponentName(context, StempelWidget.class));
			if (ids.length == 0)
				return;

			updateWidgets(context, manager, ids);
		}
		catch (Exception ignored)
		{
		}
	}

	public static void updateWidgets(Context context, AppWidgetManager manager, int[] ids)
	{
		var status = MessageDataParser.getStatus(context);
		long jetzt = System.currentTimeMillis();
		var wid = new RemoteViews(context.getPackageName(), R.layout.stempel_widget);

		var appOeffnen = new Intent(context, MainActivity.class);
		appOeffnen.setAction(Intent.ACTION_VIEW);
		appOeffnen.putExtra("splus_aktion", "stempeln");
		appOeffnen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 23059 keeps this PendingIntent apart from the alarm (23060) and the team
		// link (23061), so that none replaces another.
		var pendingApp = PendingIntent.getActivity(context, 23059, appOeffnen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		wid.setOnClickPendingIntent(R.id.startet, pendingApp);
		wid.setOnClickPendingIntent(R.id.button, pendingApp);

		// Without a status the widget shows a login prompt and returns before the alarm code, so
		// any alarm already set is left as it is.
		if (status == null)
		{
			wid.setTextViewText(R.id.status, "S+");
			wid.setViewVisibility(R.id.dauer, View.GONE);
			wid.setViewVisibility(R.id.notiz, View.GONE);
			wid.setViewVisibility(R.id.einsatz, View.GONE);
			wid.setViewVisibility(R.id.stunden, View.GONE);
			wid.setTextViewText(R.id.button, context.getString(R.string.kein_login));
			manager.updateAppWidget(ids, wid);
			return;
		}

		var details = status.details;
		String notiz = status.note;
		boolean eingestempelt = status.active;
		Long startet = status.since;

		if (eingestempelt && startet != null)
		{
			String text = status.text("eingestempelt_seit", "Eingestempelt seit {zeit}");
			String zeit = new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date(startet));
			wid.setTextViewText(R.id.status, StringReplacer.replace(text, "{zeit}", zeit));
			wid.setViewVisibility(R.id.dauer, View.VISIBLE);
			// The chronometer base uses the elapsedRealtime timebase, so wall-clock time already
			// worked is subtracted; a session started 90 minutes ago gives a base of
			// elapsedRealtime minus 5,400,000 and shows 1:30:00.
			wid.setChronometer(R.id.dauer, SystemClock.elapsedRealtime() - (jetzt - startet), null, true);
			wid.setViewVisibility(R.id.notiz, StringUtils.isBlank(notiz) ? View.GONE : View.VISIBLE);
			wid.setTextViewText(R.id.notiz, notiz);
			wid.setTextViewText(R.id.button, status.text("ausstempeln", "Ausstempeln"));
		}
		else
		{
			wid.setTextViewText(R.id.status, status.text("nicht_eingestempelt", "Nicht eingestempelt"));
			// Resets and stops the chronometer so a hidden view does not keep ticking from an
			// earlier session.
			wid.setChronometer(R.id.dauer, SystemClock.elapsedRealtime(), null, false);
			wid.setViewVisibility(R.id.dauer, View.GONE);
			wid.setViewVisibility(R.id.notiz, View.GONE);
			wid.setTextViewText(R.id.button, status.text("einstempeln", "Einstempeln"));
		}

		// Einsaetze ohne Ende gelten bis vier Stunden nach Beginn
		var kommend = new ArrayList<Assignment>();
		for (Object o : status.entries)
		{
			var e = (Assignment)o;
			// 14400000 ms is four hours; an open-ended assignment starting at 08:00 stays listed
			// until 12:00.
			long ende = e.end != null ? e.end : (e.start + 14400000L);
			if (ende > jetzt)
				kommend.add(e);
		}
		Assignment naechst = null;
		for (var e : kommend)
		{
			// Picks the earliest start among assignments that have not ended; with equal starts,
			// the strict < keeps the first one listed.
			if (naechst == null || e.start < naechst.start)
				naechst = e;
		}
		wid.setViewVisibility(R.id.einsatz, View.VISIBLE);
		String text;
		if (naechst == null)
		{
			text = status.text("kein_einsatz", "Kein Einsatz geplant");
		}
		else
		{
			var startT = naechst.start;
			var jetztC = Calendar.getInstance();
			jetztC.setTimeInMillis(jetzt);
			var am = Calendar.getInstance();
			am.setTimeInMillis(startT);
			// Calendar-day distance, using the length of the current year: from Dec 31 (day 365)
			// to Jan 1 it is 1*365 + 1 - 365 = 1, so "Morgen" is shown. A running assignment that
			// began yesterday gives -1 and falls to the dated format.
			int diff = (am.get(Calendar.YEAR) - jetztC.get(Calendar.YEAR)) * jetztC.getActualMaximum(Calendar.DAY_OF_YEAR) + am.get(Calendar.DAY_OF_YEAR) - jetztC.get(Calendar.DAY_OF_YEAR);
			String wochentag = switch (diff)
			{
				case 0 ->
					status.text("heute", "Heute");
				case 1 ->
					status.text("morgen", "Morgen");
				default ->
					new SimpleDateFormat("EE dd.MM.", Locale.getDefault()).format(new Date(startT));
			};
			String uhrzeit = new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date(startT));
			text = TextJoiner.join(wochentag, " ", uhrzeit);
			var teile = new ArrayList<String>();
			// A blank label is dropped, so no dangling separator follows the time.
			for (Object teil : ArrayUtils.asList(new String[]{text, naechst.label}))
			{
				if (!StringUtils.isBlank((String)teil))
					teile.add((String)teil);
			}
			text = CollectionUtils.join(teile, " \u00B7 ", null, null, null, 62);
		}
		wid.setTextViewText(R.id.einsatz, text);

		// An open session adds its minutes only if it began in the current calendar month, capped
		// at 0 to 1440; a start at 09:15 with the time now 11:45 adds 150.
		int stunden = status.monthMinutes;
		if (eingestempelt && startet != null)
		{
			var stamp = Calendar.getInstance();
			stamp.setTimeInMillis(startet);
			var now = Calendar.getInstance();
			now.setTimeInMillis(jetzt);
			if (stamp.get(Calendar.YEAR) == now.get(Calendar.YEAR) && stamp.get(Calendar.MONTH) == now.get(Calendar.MONTH))
				stunden += IntMath.clamp((int)((jetzt - startet) / 60000L), 0, 24 * 60);
		}

		wid.setViewVisibility(R.id.stunden, View.VISIBLE);
		// Minutes are shown as hours:minutes, e.g. 605 becomes "10:05 h".
		wid.setTextViewText(R.id.stunden, status.text("stunden_monat", "Diesen Monat") + ": " + String.format("%d:%02d", stunden / 60, stunden % 60) + " h");


		String teamText = null;
		if (details != null)
		{
			teamText = status.text("team_titel", "Team heute");
			var symbole = MapFactory.mapOf(
					new Pair<>("laeuft", "\uD83D\uDFE2"),
					new Pair<>("kommt", "\u23F3"),
					new Pair<>("fehlt", "\u26A0\uFE0F"),
					new Pair<>("fertig", "\u2705"),
					new Pair<>("abwesend", "\u26D4")
			);
			var zaehler = details.optJSONObject("zaehler");
			var zaehlTeile = new ArrayList<String>();
			for (Object key : ArrayUtils.asList(new String[]{"laeuft", "kommt", "fehlt", "fertig", "abwesend"}))
			{
				// A missing "zaehler" object makes every count 0, so the team line shows only its
				// title.
				int count = zaehler != null ? zaehler.optInt((String)key, 0) : 0;
				if (count > 0)
					zaehlTeile.add(symbole.get(key) + " " + count);
			}
			var zaehlText = CollectionUtils.join(zaehlTeile, "   ", null, null, null, 62);
			if (!StringUtils.isBlank(zaehlText))
				teamText += ":  " + zaehlText;

			var personen = details.optJSONArray("personen");
			if (personen != null && personen.length() > 0)
			{
				var symbolePerson = MapFactory.mapOf(
						new Pair<>("laeuft", "\u25CF"),
						new Pair<>("kommt", "\u25CB"),
						new Pair<>("fehlt", "!"),
						new Pair<>("fertig", "\u2713")
				);
				var parts = new ArrayList<String>();
				// At most 24 people are listed, and the rest become a count; with 30 people, "+6"
				// is appended.
				int max = Math.min(24, personen.length());
				String letzteGruppe = null;
				for (int i = 0; i < max; i++)
				{
					var person = personen.optJSONObject(i);
					if (person == null)
						continue;
					var gruppe = person.optString("g");
					// A "|" is inserted wherever the group "g" changes between consecutive listed
					// people; null entries are skipped without updating the last group.
					if (letzteGruppe != null && !ObjectUtils.equal(gruppe, letzteGruppe))
						parts.add("|");
					var sym = (String)symbolePerson.get(person.optString("s"));
					// Unknown status codes get a middle dot in front of the person's "k" value.
					parts.add((sym != null ? sym : "\u00B7") + person.optString("k"));
					letzteGruppe = gruppe;
				}
				if (personen.length() > max)
					parts.add("+" + (personen.length() - max));
				teamText += "\n" + CollectionUtils.join(parts, " ", null, null, null, 62);
			}

			var ausstempeln = details.optJSONArray("eintraege");
			if (ausstempeln != null)
			{
				// Only the first four entries become lines, each with time and place followed by
				// the names with their status symbols.
				int max = Math.min(4, ausstempeln.length());
				for (int i = 0; i < max; i++)
				{
					var eintrag = ausstempeln.optJSONObject(i);
					if (eintrag == null)
						continue;
					var namen = eintrag.optJSONArray("namen");
					var pe = new ArrayList<String>();
					if (namen != null)
					{
						for (int j = 0, len = namen.length(); j < len; j++)
						{
							var p = namen.optJSONObject(j);
							if (p == null)
								continue;
							var name = p.optString("n");
							var sym = (String)symbole.get(p.optString("s"));
							// Trimming drops the trailing space when a status has no symbol.
							pe.add(StringUtils.trim(name + " " + (sym != null ? sym : "")).toString());
						}
					}
					var zeitOrt = new ArrayList<String>();
					for (Object teil : ArrayUtils.asList(new String[]{eintrag.optString("uhr"), eintrag.optString("ort")}))
					{
						if (!StringUtils.isBlank((String)teil))
							zeitOrt.add((String)teil);
					}
					teamText += "\n" + CollectionUtils.join(zeitOrt, " ", null, null, null, 62)
							+ (pe.isEmpty() ? "" : " \u00B7 " + CollectionUtils.join(pe, ", ", null, null, null, 62));
				}
			}
		}
		wid.setViewVisibility(R.id.team, teamText != null ? View.VISIBLE : View.GONE);
		wid.setTextViewText(R.id.team, teamText == null ? "" : teamText);

		// erster Ort, an dem noch nicht alle fertig sind
		String ort = null;
		if (details != null)
		{
			var ausstempeln = details.optJSONArray("eintraege");
			if (ausstempeln != null)
			{
				// The first entry with a non-blank place is chosen when it has no "namen" array or
				// any person is not "fertig"; a null person counts as unfinished. An empty "namen"
				// array does not select the entry.
				kommen:
				for (int i = 0, len = ausstempeln.length(); i < len; i++)
				{
					var eintrag = ausstempeln.optJSONObject(i);
					if (eintrag == null)
						continue;
					var eintragOrt = eintrag.optString("ort");
					if (StringUtils.isBlank(eintragOrt))
						continue;
					var personen = eintrag.optJSONArray("namen");
					if (personen == null)
					{
						ort = eintragOrt;
						break;
					}
					for (int j = 0, len2 = personen.length(); j < len2; j++)
					{
						var p = personen.optJSONObject(j);
						if (!ObjectUtils.equal(p != null ? p.optString("s") : null, "fertig"))
						{
							ort = eintragOrt;
							break kommen;
						}
					}
				}
			}
		}
		// Without a chosen place, this RemoteViews sets no click intent on the team view.
		if (ort != null)
		{
			wid.setOnClickPendingIntent(R.id.team, PendingIntent.getActivity(context, 23061,
					new Intent(context, MainActivity.class)
							.setAction(Intent.ACTION_VIEW)
							.setData(Uri.parse("splus://navi?ort=" + Uri.encode(ort)))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP),
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		}

		manager.updateAppWidget(ids, wid);

		var alarm = context.getSystemService(AlarmManager.class);
		// Without an AlarmManager the widget is still updated but no refresh is scheduled.
		if (alarm == null)
			return;
		var alarmIntent = PendingIntent.getBroadcast(context, 23060, new Intent(context, WidgetWecker.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		// Candidates: the end of the next assignment, and a refresh 30 minutes ahead while clocked
		// in; the earliest one is taken. The assignment end always passes the filter below,
		// because kommend only holds entries ending after jetzt.
		var zeiten = new ArrayList<Long>();
		if (naechst != null)
			zeiten.add(naechst.end != null ? naechst.end : (naechst.start + 14400000L));
		// The 30-minute refresh depends only on the clocked-in flag, even when the start time is
		// null.
		if (eingestempelt)
			zeiten.add(jetzt + 30 * 60000L);
		var spaeter = new ArrayList<Long>();
		for (Long z : zeiten)
		{
			if (z > jetzt)
				spaeter.add(z);
		}
		var naechsteZeit = spaeter.isEmpty() ? null : Collections.min(spaeter);
		// With no future time the pending refresh is cancelled. Otherwise a non-waking RTC alarm
		// fires 30 s after it, so an assignment ending at 14:00 triggers at 14:00:30, when the end
		// filter already drops it.
		if (naechsteZeit == null)
			alarm.cancel(alarmIntent);
		else
			alarm.set(AlarmManager.RTC, naechsteZeit + 30000L, alarmIntent);
	}
}
