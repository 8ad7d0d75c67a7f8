package unnamed;

import androidx.car.app.model.CarText;

/**
 * What a car text may hold: a title is plain text (no distance span).
 */
public final class TextConstraints {
    public static final TextConstraints TITLE = new TextConstraints();

    public final void validate(CarText text) {
        if (SpanChecker.hasDistanceSpan(text)) {
            throw new IllegalArgumentException("CarSpan type is not allowed: DistanceSpan");
        }
    }
}
