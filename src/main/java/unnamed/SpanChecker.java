/*
 * Tests whether a car text carries a DistanceSpan anywhere along its length.
 */
package unnamed;

import android.text.Spanned;

import androidx.car.app.model.CarText;
import androidx.car.app.model.DistanceSpan;

/**
 * Looks for spans in car texts.
 */
public final class SpanChecker {
    private SpanChecker() {
    }

    public static boolean hasDistanceSpan(CarText text) {
        CharSequence chars = text.toCharSequence();
        // A char sequence that is not Spanned has no spans, so it counts as having no distance
        // span.
        return chars instanceof Spanned && ((Spanned) chars).getSpans(0, chars.length(), DistanceSpan.class).length > 0;
    }
}
