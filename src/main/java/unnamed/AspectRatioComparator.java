/*
 * Orders Rational aspect ratios by how well each fits a target ratio, measured against a reference
 * ratio that falls back to 4:3 when none is given. rectForRatio turns each ratio into a rectangle
 * at the origin that fits inside the reference rectangle, numerator by denominator. Rectangles of
 * different ratios can therefore be compared by size. compare prefers ratios whose rectangle
 * covers the target rectangle, smallest first, and ranks the rest by their overlap with it.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;

public final class AspectRatioComparator implements Comparator {
    public final Rational aspectRatio;
    public final RectF targetRect;

    /**
     * Both rectangles start at the origin, so the overlap is the smaller width times the smaller
     * height; e.g. 4×2.25 and 3×3 overlap in 3×2.25 = 6.75.
     */
    public static float intersectionArea(RectF rect, RectF other) {
        float width = rect.width();
        float otherWidth = other.width();
        float minWidth = width < otherWidth ? width : otherWidth;
        return minWidth * (rect.height() < other.height() ? rect.height() : other.height());
    }

    public final RectF rectForRatio(android.util.Rational ratio) {
        if (ratio.floatValue() == ((android.util.Rational) this.aspectRatio).floatValue()) {
            android.util.Rational reference = this.aspectRatio;
            return new RectF(0.0f, 0.0f, ((android.util.Rational) reference).getNumerator(), ((android.util.Rational) reference).getDenominator());
        }
        // A wider ratio keeps the reference width and shrinks the height: with reference 4:3 and
        // ratio 16:9 this gives 4 by 9·4/16 = 2.25, while a narrower ratio such as 1:1 keeps the
        // height and gives 3 by 3.
        if (ratio.floatValue() > ((android.util.Rational) this.aspectRatio).floatValue()) {
            return new RectF(0.0f, 0.0f, ((android.util.Rational) this.aspectRatio).getNumerator(), ((float) ratio.getDenominator() * ((android.util.Rational) this.aspectRatio).getNumerator()) / ratio.getNumerator());
        }
        return new RectF(0.0f, 0.0f, ((float) ratio.getNumerator() * ((android.util.Rational) this.aspectRatio).getDenominator()) / ratio.getDenominator(), ((android.util.Rational) this.aspectRatio).getDenominator());
    }

    public AspectRatioComparator(android.util.Rational targetRatio, android.util.Rational referenceRatio) {
        this.aspectRatio = referenceRatio == null ? new Rational(4, 3) : referenceRatio;
        // aspectRatio must already be assigned here, because rectForRatio reads it.
        this.targetRect = rectForRatio(targetRatio);
    }

    // Ratios whose rect covers the target come first, smaller area first;
    // otherwise the larger overlap with the target comes first.
    @Override
    public final int compare(Object object, Object object2) {
        android.util.Rational first = (android.util.Rational) object;
        android.util.Rational second = (android.util.Rational) object2;
        if (first.equals(second)) {
            return 0;
        }
        RectF firstRect = rectForRatio(first);
        RectF secondRect = rectForRatio(second);
        boolean firstCovers = firstRect.width() >= this.targetRect.width() && firstRect.height() >= this.targetRect.height();
        boolean secondCovers = secondRect.width() >= this.targetRect.width() && secondRect.height() >= this.targetRect.height();
        if (firstCovers && secondCovers) {
            // signum turns the float area difference into -1, 0 or 1 before the cast, so a
            // difference like 0.4 is not truncated to 0.
            return (int) Math.signum((firstRect.width() * firstRect.height()) - (secondRect.width() * secondRect.height()));
        }
        if (firstCovers) {
            return -1;
        }
        if (secondCovers) {
            return 1;
        }
        // Negated so that the larger overlap yields a negative result and sorts earlier.
        return -(int) Math.signum(intersectionArea(firstRect, this.targetRect) - intersectionArea(secondRect, this.targetRect));
    }
}
