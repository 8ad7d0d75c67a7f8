package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

/** Finds the system app that serves the emoji font (a content provider for LOAD_EMOJI_FONT). */
public final class FontProvider {
    private FontProvider() {
    }

    /** The provider's config, or null when no system app serves the font. */
    public static ProviderConfig create(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new ProviderConfig(new ProviderHolder(new FontRequest(context, provider.authority, provider.packageName, "emojicompat-emoji-font")));
            }
        }
        return null;
    }
}
