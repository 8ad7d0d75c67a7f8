/*
 * Handles the scanner method channel. "scannen" asks ML Kit for a start intent and, on the main
 * thread, launches it through a freshly registered activity-result entry. The entry's callback
 * unregisters it, answers null when no scan came back, and otherwise hands the copying to the
 * single worker thread. buildResult and copy stream the pages and the PDF into the cache folder
 * and return their absolute paths. "leeren" queues the clearing on the same worker, so it runs
 * after any copy already queued.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import de.mirolio.splus.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scanner channel: "scannen" starts ML Kit's document scanner for its activity result and answers
 * {seiten, pdf, anzahl} with the files copied into the cache folder "scans" (null when cancelled); "leeren"
 * empties that folder. The files are copied and deleted off the main thread.
 */
public final class ScannerHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final Context context;
    /**
     * Single thread: copy and clear tasks run one at a time, in the order they were submitted.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Incremented on each launch, so every registration gets its own registry key.
     */
    public int requestCounter;

    public ScannerHandler(MainActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("scannen".equals(call.method)) {
            // Asks for both a JPEG per page and one PDF of the whole document.
            GmsDocumentScannerOptions options = new GmsDocumentScannerOptions.Builder()
                    .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG, GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
                    .build();
            TaskImpl task = (TaskImpl) GmsDocumentScanning.getClient(options).getStartScanIntent(activity);
            // The success listener runs on the main thread, where the launcher is registered and
            // launched.
            task.addOnSuccessListener(TaskExecutorHolder.MAIN, sender -> launch((IntentSender) sender, result));
            task.addOnFailureListener(new FailureListener(result, 6));
        } else if ("leeren".equals(call.method)) {
            // Answers true at once, before the folder is emptied. The clearing runs later on the
            // worker.
            worker.execute(new TaskDispatcher(3, this));
            result.success(Boolean.TRUE);
        } else {
            result.notImplemented();
        }
    }

    private void launch(IntentSender sender, MethodChannel.Result result) {
        // The callback needs the launcher to unregister it, but the launcher exists only after
        // register returns, so the holder carries it across.
        LauncherHolder holder = new LauncherHolder();
        // The callback unregisters this one-shot entry before doing anything else, so entries do
        // not pile up across scans.
        PermissionLauncher launcher = activity.getActivityResultRegistry().register(
                IdFormatter.format(requestCounter++, "splus_scanner_"), new PermissionContract(2), answer -> {
                    ((PermissionLauncher) holder.value).unregister();
                    GmsDocumentScanningResult scan = GmsDocumentScanningResult.fromActivityResultIntent((Intent) answer);
                    // No scan result comes back when the user leaves the scanner, and Dart then
                    // gets null.
                    if (scan == null) {
                        result.success(null);
                    } else {
                        worker.execute(new DispatchRunnable(this, scan, result, 23));
                    }
                });
        // Set before launch, so the holder is filled by the time any result can arrive.
        holder.value = launcher;
        launcher.launch(sender);
    }

    /** The scan's page images and PDF, copied into the cache folder "scans". */
    public final Map buildResult(GmsDocumentScanningResult scan) throws IOException {
        File folder = new File(context.getCacheDir(), "scans");
        // A missing folder is created. If creation fails, the scan is reported as an IOException.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Ordner scans fehlt");
        }
        // One stamp per scan keeps the names apart from earlier scans. With stamp S, two pages
        // give seite_S_1.jpg, seite_S_2.jpg and scan_S.pdf.
        String stamp = Long.toString(System.currentTimeMillis());
        ArrayList<String> pages = new ArrayList<>();
        for (GmsDocumentScanningResult.Page page : scan.getPages()) {
            // The size is read before add, so numbering starts at 1 and follows page order.
            pages.add(copy(page.getImageUri(), new File(folder, "seite_" + stamp + "_" + (pages.size() + 1) + ".jpg")));
        }
        GmsDocumentScanningResult.Pdf pdf = scan.getPdf();
        HashMap<String, Object> answer = new HashMap<>();
        answer.put("seiten", pages);
        // The "pdf" entry is null when the scanner returned no PDF.
        answer.put("pdf", pdf != null ? copy(pdf.getUri(), new File(folder, "scan_" + stamp + ".pdf")) : null);
        answer.put("anzahl", pages.size());
        return answer;
    }

    private String copy(Uri uri, File target) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // The content resolver can return null instead of a stream. try-with-resources skips
            // closing a null resource.
            if (in == null) {
                throw new IOException("Nicht lesbar: " + uri);
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read signals the end of the stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return target.getAbsolutePath();
    }

    /** Deletes everything in the folder. */
    public static void clearCache(File folder) {
        // listFiles is null when the path is not a readable directory, which leaves nothing to do.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first, because File.delete removes only empty
                // directories. The folder passed in is kept.
                clearCache(file);
            }
            file.delete();
        }
    }
}
