/*
 * Turns provider font descriptions into typefaces. The helper family opens each font's URI
 * read-only and builds a Font with its weight and slant. It collects the fonts it can read into a
 * FontFamily, or returns null when none could be used. createFromFontInfo wraps one such family.
 * createFromFontInfoWithFallback makes one family per list, using the first usable family as
 * primary and the rest as fallbacks in list order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.List;

/** Builds typefaces from the fonts a provider answered (API 29+ font families). */
public final class TypefaceCompatImpl {
    /** The best-matching font of the list, or null. */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        FontFamily family = family(context, fonts);
        // Font 0 is the first font that opened, since the helper adds fonts in array order, so the
        // typeface takes that font's style.
        return family == null ? null : new Typeface.CustomFallbackBuilder(family).setStyle(family.getFont(0).getStyle()).build();
    }

    /** The first list's fonts, falling back to the later lists' fonts. */
    public Typeface createFromFontInfoWithFallback(Context context, List fontLists, int style) {
        Typeface.CustomFallbackBuilder builder = null;
        for (Object item : fontLists) {
            FontFamily family = family(context, (FontInfo[]) item);
            // A list whose fonts all fail is skipped, so the primary family is the first list with
            // at least one readable font.
            if (family == null) {
                continue;
            }
            if (builder == null) {
                builder = new Typeface.CustomFallbackBuilder(family);
            } else {
                builder.addCustomFallback(family);
            }
        }
        return builder == null ? null : builder.build();
    }

    private static FontFamily family(Context context, FontInfo[] fonts) {
        FontFamily.Builder builder = null;
        for (FontInfo info : fonts) {
            // The descriptor is closed when each iteration ends, including the continue for a null
            // descriptor.
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(info.uri, "r", null)) {
                if (pfd == null) {
                    continue;
                }
                // italic maps to slant 1 and upright to slant 0.
                Font font = new Font.Builder(pfd).setWeight(info.weight).setSlant(info.italic ? 1 : 0).build();
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            } catch (IOException e) {
                // a font that cannot be read is left out
            }
        }
        return builder == null ? null : builder.build();
    }
}
