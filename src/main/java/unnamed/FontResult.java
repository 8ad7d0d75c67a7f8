package unnamed;

import android.graphics.Typeface;

/** A loaded typeface, or the status (below 0 or a provider's code) why there is none. */
public final class FontResult {
    public final Typeface typeface;
    public final int status;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.status = 0;
    }

    public FontResult(int status) {
        this.typeface = null;
        this.status = status;
    }
}
