// Stand-in for androidx's ActivityResultRegistry as the Flutter activity offers it: launchers ask Android for permissions and hand their callback a Map from permission to Boolean,
// or start an IntentSender for its activity result and hand their callback the result's Intent (null when not RESULT_OK).
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ActivityResultHandler;
import unnamed.PermissionContract;
import unnamed.PermissionLauncher;

public class ActivityResultRegistry {
    private final Activity activity;
    private final HashMap<String, PermissionLauncher> registered = new HashMap<>();
    private final HashMap<Integer, PermissionLauncher> launched = new HashMap<>();
    private int nextRequestCode = 0x10000;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public PermissionLauncher register(String key, PermissionContract contract, ActivityResultHandler callback) {
        PermissionLauncher launcher = new PermissionLauncher(this, key, contract, callback);
        registered.put(key, launcher);
        return launcher;
    }

    public void launch(PermissionLauncher launcher, String[] permissions) {
        int requestCode = nextRequestCode++;
        launched.put(requestCode, launcher);
        activity.requestPermissions(permissions, requestCode);
        // Robolectric shows no dialog: Android's answer is the app's grant state
        // (ShadowApplication.grantPermissions), given once the main looper runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!launched.containsKey(requestCode)) return;
            int[] grants = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) grants[i] = activity.checkSelfPermission(permissions[i]);
            // Through Activity's own result path, which also ends its "one request at a time" state.
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants);
            try {
                Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class,
                        int.class, Intent.class, String.class);
                dispatch.setAccessible(true);
                dispatch.invoke(activity, "@android:requestPermissions:", requestCode, Activity.RESULT_OK, answer, "permission");
            } catch (ReflectiveOperationException e) {
                activity.onRequestPermissionsResult(requestCode, permissions, grants);
            }
        });
    }

    public void launch(PermissionLauncher launcher, IntentSender sender) {
        int requestCode = nextRequestCode++;
        launched.put(requestCode, launcher);
        try {
            activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            dispatchActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
    }

    // The activity's onActivityResult: the answer reaches the callback if its launcher is still registered.
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionLauncher launcher = launched.remove(requestCode);
        if (launcher != null && registered.get(launcher.key) == launcher) {
            launcher.callback.onActivityResult(launcher.contract.parseActivityResult(resultCode, data));
        }
    }

    public void unregister(String key) {
        registered.remove(key);
    }

    // Android's answer reaches the callback if its launcher is still registered.
    public void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionLauncher launcher = launched.remove(requestCode);
        if (launcher != null && registered.get(launcher.key) == launcher) {
            launcher.callback.onActivityResult(launcher.contract.parseResult(permissions, grantResults));
        }
    }
}
