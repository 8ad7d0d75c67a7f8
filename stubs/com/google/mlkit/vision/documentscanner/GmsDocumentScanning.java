// Stand-in for ML Kit's document scanner client: its start intent opens the scanner activity (no camera here); the
// scanner's activity result carries the pages (GmsDocumentScanningResult.toResultIntent).
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import unnamed.Task;
import unnamed.TaskImpl;

public final class GmsDocumentScanning {
    public static final String ACTION_SCAN = "com.google.mlkit.vision.documentscanner.SCAN";

    private final GmsDocumentScannerOptions options;

    private GmsDocumentScanning(GmsDocumentScannerOptions options) {
        this.options = options;
    }

    public static GmsDocumentScanning getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanning(options);
    }

    /** A task with the IntentSender that starts the scanner. */
    public Task getStartScanIntent(Activity activity) {
        Intent scan = new Intent(ACTION_SCAN).setPackage(activity.getPackageName())
                .putExtra("formats", options.resultFormats);
        TaskImpl task = new TaskImpl();
        task.setResult(PendingIntent.getActivity(activity, 0, scan, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        return task;
    }
}
