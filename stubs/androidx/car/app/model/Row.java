// Stand-in for Android Auto's Row: one list or pane row with a title, texts, click and place metadata.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItem;
import unnamed.RowBuilder;

public final class Row implements ListItem {
	private final CarText title;
	private final List<CarText> texts;
	private final boolean browsable;
	private final OnClickDelegateImpl onClickDelegate;
	private final Metadata metadata;

	public Row(RowBuilder builder) {
		this.title = builder.title;
		this.texts = new ArrayList<>(builder.texts);
		this.browsable = builder.browsable;
		this.onClickDelegate = builder.onClickDelegate;
		this.metadata = builder.metadata;
	}

	public CarText getTitle() {
		return title;
	}

	public List<CarText> getTexts() {
		return texts;
	}

	public boolean isBrowsable() {
		return browsable;
	}

	public OnClickDelegateImpl getOnClickDelegate() {
		return onClickDelegate;
	}

	public Metadata getMetadata() {
		return metadata;
	}

	// Rows built here carry no image (no builder sets one), so there is no image type either.
	public Object getImage() {
		return null;
	}

	public int getRowImageType() {
		return 0;
	}
}
