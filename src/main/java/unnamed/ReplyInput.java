/*
 * Holds the settings of a notification's free-text reply field and builds a platform RemoteInput
 * from them on each call.
 */
package unnamed;

import android.app.RemoteInput;
import android.os.Bundle;

import java.util.Set;

/** A free-text reply field of a notification action (Android's RemoteInput). */
public final class ReplyInput {
    public final String resultKey;
    public final CharSequence label;
    public final Bundle extras;
    public final Set<String> allowedDataTypes;

    public ReplyInput(String resultKey, CharSequence label, Bundle extras, Set<String> allowedDataTypes) {
        this.resultKey = resultKey;
        this.label = label;
        this.extras = extras;
        this.allowedDataTypes = allowedDataTypes;
    }

    public RemoteInput toRemoteInput() {
        // Free-form text is always enabled, whatever data types are listed, and the extras are
        // added as given.
        RemoteInput.Builder b = new RemoteInput.Builder(resultKey).setLabel(label).setAllowFreeFormInput(true).addExtras(extras);
        // Each listed MIME type is allowed in addition to text. An empty set leaves the field
        // text-only.
        for (String type : allowedDataTypes) b.setAllowDataType(type, true);
        return b.build();
    }
}
