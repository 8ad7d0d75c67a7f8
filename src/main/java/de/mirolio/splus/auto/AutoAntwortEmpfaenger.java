/*
 * Handles the reply and mark-as-read actions from car notifications and forwards each one as an
 * API call. Intents without a positive conversation id are dropped before any async work starts.
 * After that, goAsync keeps the broadcast alive. The resulting callback is then either passed to
 * the request's response handler or finished directly when there is nothing to send.
 */
package de.mirolio.splus.auto;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ApiClient;
import unnamed.ApiResponseHandler;
import unnamed.AutoReplyNotifier;
import unnamed.DoneCallback;
import unnamed.MapFactory;
import unnamed.NotificationHelper2;
import unnamed.Pair;
import unnamed.StringUtils;

/**
 * Empfaengt Direktantworten und "Gelesen"-Aktionen aus Android Auto und
 * meldet sie ueber den ApiClient weiter.
 */
public final class AutoAntwortEmpfaenger extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Context appContext = context.getApplicationContext();

		// A missing extra falls back to 0, which the id <= 0 check below rejects.
		int id = intent.getIntExtra("unterhaltung", defaultConversationId);
		long bis = intent.getLongExtra("", 0);
		if (id <= 0) return;

		DoneCallback callback = new DoneCallback(goAsync());

		String action = intent.getAction();
		if ("de.mirolio.splus.auto.GELESEN".equals(action)) {
			// als gelesen markieren: Benachrichtigung entfernen und "gelesen" mit "bis" melden
			NotificationHelper2 helper = new NotificationHelper2(appContext);
			// The cancel uses tag "splus_auto" with the conversation id as the notification id, so
			// only that conversation's notification is removed.
			helper.notificationManager.cancel("splus_auto", id);

			ApiClient.send(new ApiResponseHandler(0, callback), appContext, "gelesen", MapFactory.create(
						new Pair("id", id),
						new Pair("bis", bis)));
		} else if ("de.mirolio.splus.auto.ANTWORTEN".equals(action)) {
			Bundle bundle = RemoteInput.getResultsFromIntent(intent);
			CharSequence eingabe = bundle != null ? bundle.getCharSequence("splus_antwort") : null;
			// The reply is trimmed, so input made only of whitespace ends up empty and takes the
			// finish branch instead of being sent.
			String text = eingabe != null ? StringUtils.trim(eingabe.toString()).toString() : null;

			if ((text != null) && (text.length() > 0)) {
				ApiClient.send(new AutoReplyNotifier(appContext, id, callback), appContext, "antworten", MapFactory.create(
							new Pair("id", id),
							new Pair("text", text)));
			} else {
				callback.finish();
			}
		} else {
			// Unknown actions still finish the pending result that goAsync opened.
			callback.finish();
		}
	}

	public static final int defaultConversationId = 0;

}
