/*
 * Refreshes the clock-in home screen widgets through StempelWidgetHelper whenever the system
 * requests an update.
 */
package de.mirolio.splus.geraete;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.StempelWidgetHelper;

/**
 * Startbildschirm-Widget zum Stempeln.
 */
public final class StempelWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
		// Only the widget ids passed in by the system are updated here.
		StempelWidgetHelper.updateWidgets(context, manager, ids);
	}

	public static final int defaultWidgetFlag = 0;

}
