// Stand-in for Android Auto's ActionStrip: the actions shown beside a template.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionStripBuilder;

public final class ActionStrip {
	private final List<Action> actions;

	public ActionStrip(ActionStripBuilder builder) {
		this.actions = new ArrayList<>(builder.actions);
	}

	public List<Action> getActions() {
		return actions;
	}
}
