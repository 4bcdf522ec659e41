package com.torrazo.unipaas.gui.low;

import java.util.ArrayList;

/**
 * The layout of a container that paints layers (PaintableLayer) over its background.
 */
public class LayersLayout {
	private final ArrayList<PaintableLayer> layers = new ArrayList<>();

	public ArrayList<PaintableLayer> getLayers() {
		return layers;
	}
}
