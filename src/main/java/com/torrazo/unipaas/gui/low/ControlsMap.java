package com.torrazo.unipaas.gui.low;

import android.view.View;

import com.torrazo.richclient.gui.ControlBase;

/**
 * Maps views to their map data, which each view keeps in its TagData.
 */
public class ControlsMap {
	private static final ControlsMap instance = new ControlsMap();

	public static ControlsMap getInstance() {
		return instance;
	}

	/** maps the view, giving it a control tag first if it has no TagData */
	public void add(View view, MapData mapData) {
		if (!(view.getTag() instanceof TagData))
			GuiUtils.initControl(view);
		((TagData) view.getTag()).setMapData(mapData);
	}

	/** null for a view that is not mapped */
	public MapData getMapData(View view) {
		return view.getTag() instanceof TagData ? ((TagData) view.getTag()).getMapData() : null;
	}

	/** the control model the view shows, or null */
	public ControlBase getControl(View view) {
		MapData mapData = getMapData(view);
		return mapData != null ? mapData.getControl() : null;
	}

	public void remove(View view) {
		if (view.getTag() instanceof TagData)
			((TagData) view.getTag()).setMapData(null);
	}
}
