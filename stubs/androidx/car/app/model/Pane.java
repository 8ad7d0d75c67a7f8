// Stand-in for Android Auto's Pane: the rows and actions of a pane template.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaneComponents;

public final class Pane {
	private final List<Row> rows;
	private final List<Action> actions;

	@SuppressWarnings("unchecked")
	public Pane(PaneComponents components) {
		this.rows = new ArrayList<>(components.rows);
		this.actions = new ArrayList<>(components.actions);
	}

	public List<Row> getRows() {
		return rows;
	}

	public List<Action> getActions() {
		return actions;
	}
}
