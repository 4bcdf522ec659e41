/*
 * Paints one layer onto the canvas it is given; LayersLayout keeps a list of them.
 */
package com.torrazo.unipaas.gui.low;

import android.graphics.Canvas;

public interface PaintableLayer {
	void paint(Canvas canvas);
}
