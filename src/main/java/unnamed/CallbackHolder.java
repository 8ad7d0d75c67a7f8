package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

import de.mirolio.splus.MainActivity;

/**
 * Kind 14: makes the passkey handler's credential manager (its LazyValue's initializer). Kind 17: the stamping
 * tile's action (notifyCallback): opens MainActivity with splus_aktion "stempeln" and closes the panel.
 */
public final class CallbackHolder implements NoArgFunction {
    public final Object target;

    public CallbackHolder(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return new CredentialManagerDelegate(((CredentialMethodHandler) target).activity);
    }

    public final void notifyCallback() {
        TileService tile = (TileService) target;
        Intent intent = new Intent(tile, MainActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("splus_aktion", "stempeln")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From API 34 the tile may only start an activity through a PendingIntent.
        if (Build.VERSION.SDK_INT >= 34) {
            tile.startActivityAndCollapse(PendingIntent.getActivity(tile, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            tile.startActivityAndCollapse(intent);
        }
    }
}
