// Stand-in for androidx's Google shortcuts listener: indexing shortcuts with Google is not part of the host, so it does nothing here.
package androidx.core.google.shortcuts;

import java.util.List;

public class ShortcutInfoChangeListenerImpl {
    public void a(List<?> shortcuts) {
    }
}
