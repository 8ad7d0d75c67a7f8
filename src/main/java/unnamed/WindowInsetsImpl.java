/*
 * Passes the host and platform WindowInsets unchanged to InsetsBase.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends InsetsBase {
    public WindowInsetsImpl(InsetsHost insetsHost, WindowInsets windowInsets) {
        super(insetsHost, windowInsets);
    }
}
