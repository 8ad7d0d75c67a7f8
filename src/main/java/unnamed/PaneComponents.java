/*
 * Mutable lists of rows and actions gathered before a pane is built.
 */
package unnamed;

import java.util.ArrayList;

public final class PaneComponents {
    public final ArrayList rows = new ArrayList();
    public final ArrayList actions = new ArrayList();

    public PaneComponents() {
    }
}
