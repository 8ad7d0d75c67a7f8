/*
 * Holds one shared constant size, 640 wide by 480 high.
 */
package unnamed;

import android.util.Size;

public abstract class PreviewSizes {
    public static final Size DEFAULT_SIZE = new Size(640, 480);
}
