package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A value that observers follow (main thread): each observer gets the current value once it has
 * one and every later value. The first observer makes it active, the last one leaving inactive.
 */
public abstract class ObservableValue {
    private final Map<ValueConsumer, Integer> observers = new LinkedHashMap<>();
    private Object value;
    private int version;

    public final void observeForever(ValueConsumer observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, 0);
        if (observers.size() == 1) {
            onActive();
        }
        notify(observer);
    }

    public final void removeObserver(ValueConsumer observer) {
        if (observers.remove(observer) != null && observers.isEmpty()) {
            onInactive();
        }
    }

    protected final void setValue(Object newValue) {
        value = newValue;
        version++;
        for (ValueConsumer observer : new ArrayList<>(observers.keySet())) {
            notify(observer);
        }
    }

    private void notify(ValueConsumer observer) {
        Integer seen = observers.get(observer);
        if (seen != null && seen < version) {
            observers.put(observer, version);
            observer.accept(value);
        }
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
