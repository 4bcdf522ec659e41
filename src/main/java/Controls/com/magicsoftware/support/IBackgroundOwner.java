package Controls.com.magicsoftware.support;

import android.graphics.drawable.Drawable;

import com.torrazo.unipaas.env.MgColor;

/**
 * A view that paints its own background. Each view overrides the members it has; the other names
 * lead to those: setBackColor to setBackgroundColor, refreshAppearance to applyBackground,
 * getDefaultBackground to getBackgroundDrawable.
 */
public interface IBackgroundOwner {
	default Drawable getBackgroundDrawable() {
		return null;
	}

	/** the background the view had before any color was applied */
	default Drawable getDefaultBackground() {
		return getBackgroundDrawable();
	}

	default BackgroundHelper getBackgroundHelper() {
		return null;
	}

	default void setBackgroundColor(MgColor color) {
	}

	default void setBackColor(MgColor color) {
		setBackgroundColor(color);
	}

	default void applyBackground() {
	}

	default void refreshAppearance() {
		applyBackground();
	}

	default void setOpaque(boolean opaque) {
	}

	default boolean isBackgroundOpaque() {
		return false;
	}
}
