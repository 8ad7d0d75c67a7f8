package unnamed;

import android.app.Activity;

/** An activity that hosts fragments: their lifecycle, and whether they were moved to created before saving. */
public class FragmentHostActivity extends Activity {
    public final LifecycleEventRegistry mFragmentLifecycleRegistry = new LifecycleEventRegistry();
    public boolean fragmentsCreated;

    public void markFragmentsCreated() {
        fragmentsCreated = true;
    }
}
