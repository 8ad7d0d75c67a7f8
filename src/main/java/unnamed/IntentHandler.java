package unnamed;

import android.content.Intent;

/** Handles an intent given to a service. */
public abstract class IntentHandler {
    public abstract void handleIntent(Intent intent);

    public final void handle(Intent intent) {
        handleIntent(intent);
    }
}
