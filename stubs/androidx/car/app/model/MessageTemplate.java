// Stand-in for Android Auto's MessageTemplate: a titled message, e.g. when there is nothing else to show.
package androidx.car.app.model;

import unnamed.CarTemplate;

public final class MessageTemplate implements CarTemplate {
	private final CarText title;
	private final CarText message;
	private final Action headerAction;

	public MessageTemplate(CarText title, CarText message, Action headerAction) {
		this.title = title;
		this.message = message;
		this.headerAction = headerAction;
	}

	public CarText getTitle() {
		return title;
	}

	public CarText getMessage() {
		return message;
	}

	public Action getHeaderAction() {
		return headerAction;
	}
}
