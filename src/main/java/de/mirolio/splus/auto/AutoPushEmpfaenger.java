/*
 * Filters incoming push broadcasts down to the kinds listed in pushTargets and, when the car
 * integration is active, starts an asynchronous update. The update does not run if lastPushTime is
 * less than a minute old. The work is posted to the main looper as a DispatchRunnable, which
 * carries a PushRequest holding the goAsync callback and the current time.
 */
package de.mirolio.splus.auto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

import unnamed.DispatchRunnable;
import unnamed.DoneCallback;
import unnamed.AutoSettings;
import unnamed.PushRequest;
import unnamed.SetUtils;

/**
 * Beobachtet eingehende Push-Broadcasts und löst bei relevanten Arten
 * (Chat, Termin, ...) eine Aktualisierung für Android Auto aus, höchstens
 * einmal pro Minute.
 */
public final class AutoPushEmpfaenger extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Context appContext = context.getApplicationContext();

		// The kind is read from "art" first and from "ziel" only when "art" is absent. If neither
		// is present, the broadcast is ignored.
		String art = intent.getStringExtra("art");
		if (art == null) {
			art = intent.getStringExtra("ziel");
			if (art == null) return;
		}

		if (!pushTargets.contains(art)) {
			return;
		}

		AutoSettings settings = AutoSettings.INSTANCE;
		if (!settings.isActive(appContext)) {
			return;
		}

		long now = System.currentTimeMillis();
		// For example, lastPushTime 100000 and now 150000 give a gap of 50000 ms, which is under
		// 60000, so nothing is dispatched. This receiver only reads lastPushTime.
		if (60000L > now - lastPushTime) {
			return;
		}

		PushRequest request = new PushRequest(new DoneCallback(goAsync()), now, appContext);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new DispatchRunnable(appContext, request, handler, 2));
	}

	public static final Set<String> pushTargets = SetUtils.of("chat", "termin", "termine", "einsatzplanung", "antraege", "stempeln", "bereitschaft");

	public static long lastPushTime = 0L;

}
