package unnamed;

import android.view.WindowInsets;

/** The window insets given to a view. */
public class InsetsBase {
    public final InsetsHost host;
    public final WindowInsets insets;

    public InsetsBase(InsetsHost host, WindowInsets insets) {
        this.host = host;
        this.insets = insets;
    }
}
