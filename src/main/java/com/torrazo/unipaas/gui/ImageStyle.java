package com.torrazo.unipaas.gui;

/**
 * How an image is scaled into its area: stretched to fill it, or fitted keeping its proportions.
 */
public enum ImageStyle {
	CTRL_IMAGE_STYLE_SCALE_FILL, CTRL_IMAGE_STYLE_SCALE_FIT
}
