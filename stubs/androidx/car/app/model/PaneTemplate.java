// Stand-in for Android Auto's PaneTemplate: a titled pane of rows and actions with a header action.
package androidx.car.app.model;

import unnamed.CarTemplate;
import unnamed.PaneTemplateBuilder;

public final class PaneTemplate implements CarTemplate {
	private final Pane pane;
	private final CarText title;
	private final Action headerAction;

	public PaneTemplate(PaneTemplateBuilder builder) {
		this.pane = builder.pane;
		this.title = builder.title;
		this.headerAction = builder.headerAction;
	}

	public Pane getPane() {
		return pane;
	}

	public CarText getTitle() {
		return title;
	}

	public Action getHeaderAction() {
		return headerAction;
	}
}
