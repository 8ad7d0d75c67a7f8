/*
 * Mutable builder whose public fields the Row constructor reads in build(). Each piece of text is
 * wrapped as CarText when it is set or added.
 */
package unnamed;

import androidx.car.app.model.CarText;
import androidx.car.app.model.Metadata;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Row;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a car Row.
 */
public final class RowBuilder {
    public CarText title;
    /**
     * Lines kept in the order added. RowListConstraints.validate rejects a Row with more lines
     * than its limit.
     */
    public final List<CarText> texts = new ArrayList<>();
    public boolean browsable;
    public OnClickDelegateImpl onClickDelegate;
    public Metadata metadata;

    public final void setTitle(CharSequence text) {
        this.title = CarText.create(text);
    }

    public final void addText(CharSequence text) {
        texts.add(CarText.create(text));
    }

    /**
     * Each call makes a new Row from the builder's fields as they are at that moment.
     */
    public final Row build() {
        return new Row(this);
    }
}
