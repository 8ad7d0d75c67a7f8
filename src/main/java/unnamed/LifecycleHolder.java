package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A lifecycle that holds its current state and its observers. */
public class LifecycleHolder implements ObserverRegistry {
    public LifecycleState currentState = LifecycleState.INITIALIZED;
    public final List<Object> observers = new ArrayList<>();

    @Override
    public void removeObserver(Object observer) {
        observers.remove(observer);
    }
}
