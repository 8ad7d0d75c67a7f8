package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.service.quicksettings.TileService;

import de.mirolio.splus.geraete.StempelKachel;

/** Asks Android to let the stamping tile update itself. */
public final class TileRefresher {
    private TileRefresher() {
    }

    public static void refresh(Context context) {
        TileService.requestListeningState(context, new ComponentName(context, StempelKachel.class));
    }
}
