package unnamed;

import android.net.Uri;

/** One font a provider answered: where to read it, its weight and style, and its result code (0 = ok). */
public final class FontInfo {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontInfo(Uri uri, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
