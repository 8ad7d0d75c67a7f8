/*
 * Runnable posted for a TouchTarget. Variant 0 stops the view's parent from intercepting touches.
 * Any other variant takes the long-press path: it cancels pending work and, when allowed, cancels
 * the view's own touch handling and marks the long press as triggered.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {
    public final int variant;
    public final TouchTarget owner;

    public LongPressRunnable(TouchTarget owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: {
                ViewParent parent = owner.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            }
            default: {
                TouchTarget owner = this.owner;
                owner.cancelPending();
                View view = owner.view;
                if (view.isEnabled()) {
                    // The long-press path runs only for an enabled view that is not itself
                    // long-clickable and whose owner reports canLongPress.
                    if (!view.isLongClickable()) {
                        if (owner.canLongPress()) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            long time = SystemClock.uptimeMillis();
                            // A synthetic ACTION_CANCEL, with the current uptime as both down and
                            // event time, makes onTouchEvent treat the ongoing gesture as
                            // cancelled. The event comes from the MotionEvent pool, so it is
                            // recycled right after use.
                            MotionEvent cancelEvent = MotionEvent.obtain(
                                    time,
                                    time,
                                    MotionEvent.ACTION_CANCEL,
                                    0.0F,
                                    0.0F,
                                    0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                            owner.longPressTriggered = true;
                        }
                    }
                }
                break;
            }
        }
    }
}
