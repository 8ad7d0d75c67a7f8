/*
 * Mutable holder of a shortcut's fields that converts them into a platform ShortcutInfo, passing
 * optional fields only when they are set and translating the icon from its IconCompat form by type
 * code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Set;

/** A shortcut as the app builds it (ShortcutBuilder), turned into Android's ShortcutInfo for the ShortcutManager. */
public final class ShortcutInfoData {
    public final Context context;
    public final String id;
    public CharSequence shortLabel;
    public CharSequence longLabel;
    public IconCompat icon;
    public Intent[] intents;
    public int rank;
    /** Surfaces that do not show the shortcut (1: the launcher). */
    public int excludedSurfaces;
    public Set<String> categories;
    public PersistableBundle extras;

    public ShortcutInfoData(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public final ShortcutInfo toShortcutInfo() {
        // Short label, intents and rank are always passed on; the other fields are applied only
        // when non-null, so unset ones keep the platform builder's defaults.
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setIntents(intents)
                .setRank(rank);
        if (longLabel != null) {
            builder.setLongLabel(longLabel);
        }
        if (icon != null) {
            builder.setIcon(toIcon(icon));
        }
        if (categories != null) {
            builder.setCategories(categories);
        }
        if (extras != null) {
            builder.setExtras(extras);
        }
        // The surface-exclusion setter exists only from API level 33, so on older devices
        // excludedSurfaces is ignored.
        if (Build.VERSION.SDK_INT >= 33) {
            builder.setExcludedFromSurfaces(excludedSurfaces);
        }
        return builder.build();
    }

    /**
     * Maps the type code to an Icon factory: 1 and 5 read a bitmap (plain or adaptive), 2 reads
     * package mObj1 with resource id mInt1, 6 gives an adaptive content-URI icon, and any other
     * code gives a plain content-URI icon from mObj1's text.
     */
    private static Icon toIcon(IconCompat icon) {
        switch (icon.mType) {
            case 1:
                return Icon.createWithBitmap((Bitmap) icon.mObj1);
            case 2:
                return Icon.createWithResource((String) icon.mObj1, icon.mInt1);
            case 5:
                return Icon.createWithAdaptiveBitmap((Bitmap) icon.mObj1);
            case 6:
                return Icon.createWithAdaptiveBitmapContentUri(String.valueOf(icon.mObj1));
            default:
                return Icon.createWithContentUri(String.valueOf(icon.mObj1));
        }
    }
}
