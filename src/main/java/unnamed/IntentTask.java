package unnamed;

import android.content.Intent;

/** An intent being processed by a service, and the completion told when it is done. */
public final class IntentTask {
    public final Intent intent;
    public final Completion completion = new Completion();

    public IntentTask(Intent intent) {
        this.intent = intent;
    }
}
