/*
 * Refreshes all clock-in widgets through StempelWidgetHelper for any broadcast it receives,
 * regardless of the intent's action.
 */
package de.mirolio.splus.geraete;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.StempelWidgetHelper;

/**
 * Aktualisiert bei jedem empfangenen Broadcast alle Stempel-Widgets.
 */
public final class WidgetWecker extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		StempelWidgetHelper.updateAllWidgets(context);
	}

}
