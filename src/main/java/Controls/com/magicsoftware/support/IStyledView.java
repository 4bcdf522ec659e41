package Controls.com.magicsoftware.support;

import com.torrazo.unipaas.env.MgColor;

/**
 * A view with fill, text color and border style; highlighting is ignored unless the view keeps it.
 */
public interface IStyledView {
	void setFillColor(MgColor color);

	void setForegroundColor(MgColor color);

	MgColor getForegroundColor();

	void refreshBorder();

	default void setHighlighted(boolean highlighted) {
	}

	default boolean isHighlighted() {
		return false;
	}
}
