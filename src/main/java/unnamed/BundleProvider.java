/*
 * Builds a Bundle for saved state, with kind choosing how target is used. Kind 0 stops a
 * FragmentHostActivity's fragments and returns an empty Bundle, while 1, 2 and any other value
 * delegate to the target's own save routine.
 */
package unnamed;

import android.os.Bundle;

public final class BundleProvider implements StateSaver {
    public final int kind;
    public final Object target;

    public BundleProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle createBundle() {
        // target must be of the type this kind casts to, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                FragmentHostActivity host = (FragmentHostActivity) this.target;
                host.markFragmentsCreated();
                host.mFragmentLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);

                return new Bundle();
            }
            case 1: {
                return ResultRegistryOwner.saveState(((ResultRegistryOwner) this.target));
            }
            case 2: {
                return ((FragmentManagerHost) this.target).saveAllState();
            }
            default:
                return SavedStateHost.saveState(((SavedStateHost) this.target));
        }
    }
}
