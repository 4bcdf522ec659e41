package com.torrazo.unipaas.env;

/**
 * An ARGB color of the GUI layer. A default color stands for the control's own default; a
 * transparent color paints nothing.
 */
public class MgColor {

	private final int alpha, red, green, blue;
	private final boolean isDefault;
	private boolean transparent;

	/** the default color */
	public MgColor() {
		this(255, 0, 0, 0, true);
	}

	public MgColor(int alpha, int red, int green, int blue) {
		this(alpha, red, green, blue, false);
	}

	public MgColor(MgColor color) {
		this(color.alpha, color.red, color.green, color.blue, color.isDefault);
		transparent = color.transparent;
	}

	private MgColor(int alpha, int red, int green, int blue, boolean isDefault) {
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.isDefault = isDefault;
	}

	/** a color from a packed ARGB value, as android.graphics.Color holds it */
	public static MgColor fromArgb(int argb) {
		return new MgColor(argb >>> 24, (argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
	}

	public int getAlpha() {
		return alpha;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public boolean isDefaultColor() {
		return isDefault;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}
}
