// Stand-in for Firebase's RemoteMessage (named hw1 where the messaging service receives it): a push message and its data.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class hw1 {
    private final HashMap<String, String> data;

    public hw1(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    // The message's data.
    public HashMap<String, String> b() {
        return data;
    }
}
