package Controls.com.magicsoftware.support;

/**
 * A view that the GUI layer may wrap in scroll views; by default it stays unwrapped.
 */
public interface IScrollable {
	default void addVerticalScroll() {
	}

	default void addHorizontalScroll() {
	}

	default void removeScrollViews() {
	}
}
