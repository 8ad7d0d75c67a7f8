package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

/**
 * The car connection on a phone, as the Android Auto app publishes it: its content provider
 * answers the connection state (0 none, 1 native, 2 projection) and it broadcasts each change.
 */
public final class PhoneSource extends ObservableValue {
    public static final Uri PROVIDER = Uri.parse("content://androidx.car.app.connection");
    public static final String COLUMN = "CarConnectionState";
    public static final String ACTION_UPDATED = "androidx.car.app.connection.action.CAR_CONNECTION_UPDATED";

    public final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            query();
        }
    };

    public PhoneSource(Context context) {
        this.context = context;
    }

    @Override
    protected void onActive() {
        IntentFilter filter = new IntentFilter(ACTION_UPDATED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        query();
    }

    @Override
    protected void onInactive() {
        context.unregisterReceiver(receiver);
    }

    /** Asks the provider; no provider, no answer or no such column counts as not connected. */
    public final void query() {
        int state = 0;
        try (Cursor cursor = context.getContentResolver().query(PROVIDER, new String[]{COLUMN}, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                int column = cursor.getColumnIndex(COLUMN);
                if (column >= 0) {
                    state = cursor.getInt(column);
                }
            }
        } catch (RuntimeException e) {
            state = 0;
        }
        setValue(state);
    }
}
