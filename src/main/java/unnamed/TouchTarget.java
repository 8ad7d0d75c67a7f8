package unnamed;

import android.view.View;

/** A view that forwards its long press; cancelPending drops the runnables posted for the gesture. */
public abstract class TouchTarget {
    public final View view;
    public boolean longPressTriggered;
    public Runnable disallowIntercept;
    public Runnable triggerLongPress;

    public TouchTarget(View view) {
        this.view = view;
    }

    public abstract boolean canLongPress();

    public void cancelPending() {
        view.removeCallbacks(disallowIntercept);
        view.removeCallbacks(triggerLongPress);
    }
}
