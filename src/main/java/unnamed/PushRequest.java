package unnamed;

import android.content.Context;

import de.mirolio.splus.auto.AutoPushEmpfaenger;

/**
 * A push that concerns the car: once the car-connection check says a car is connected, the car
 * screens and the chat notifications follow the stored state. The broadcast ends either way.
 */
public final class PushRequest implements TwoArgFunction {
    public final DoneCallback onDone;
    public final long time;
    public final Context context;

    public PushRequest(DoneCallback onDone, long time, Context context) {
        this.onDone = onDone;
        this.time = time;
        this.context = context;
    }

    @Override
    public Object invoke(Object connected, Object isNative) {
        if ((Boolean) connected) {
            AutoPushEmpfaenger.lastPushTime = time;
            BaseScreen.invalidateAll();
            new AutoMessageNotifier(0, context).invoke(connected, isNative);
        }
        onDone.finish();
        return UnitValue.INSTANCE;
    }
}
