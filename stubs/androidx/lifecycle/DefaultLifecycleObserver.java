// Stand-in for androidx's DefaultLifecycleObserver: lifecycle callbacks an observer may take (only onResume is used).
package androidx.lifecycle;

import unnamed.LifecycleOwner;

public interface DefaultLifecycleObserver {
    default void onResume(LifecycleOwner owner) {
    }
}
