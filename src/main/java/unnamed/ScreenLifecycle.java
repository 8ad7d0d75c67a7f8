package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.ArrayList;

/**
 * A car screen's lifecycle: the host resumes the screen when it shows it, and the observers hear
 * of it.
 */
public final class ScreenLifecycle {
    public final LifecycleOwner owner;
    private final ArrayList<DefaultLifecycleObserver> observers = new ArrayList<>();

    public ScreenLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public final void addObserver(DefaultLifecycleObserver observer) {
        observers.add(observer);
    }

    /** Host side: the screen is shown. */
    public final void resume() {
        for (DefaultLifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onResume(owner);
        }
    }
}
