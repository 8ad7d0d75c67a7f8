// Stand-in for Android Auto's Action: a button in a template (the standard APP_ICON and BACK, or a custom one).
package androidx.car.app.model;

public final class Action {
	public static final int TYPE_CUSTOM = 1;
	public static final int TYPE_APP_ICON = 2;
	public static final int TYPE_BACK = 3;
	public static final Action APP_ICON = new Action(TYPE_APP_ICON, null, null, 0);
	public static final Action BACK = new Action(TYPE_BACK, null, null, 0);

	private final int type;
	private final CarText title;
	private final OnClickDelegateImpl onClickDelegate;
	private final int flags;

	public Action(int type, CarText title, OnClickDelegateImpl onClickDelegate, int flags) {
		this.type = type;
		this.title = title;
		this.onClickDelegate = onClickDelegate;
		this.flags = flags;
	}

	public int getType() {
		return type;
	}

	public CarText getTitle() {
		return title;
	}

	public OnClickDelegateImpl getOnClickDelegate() {
		return onClickDelegate;
	}

	public int getFlags() {
		return flags;
	}
}
