package com.torrazo.unipaas.gui.low;

import com.torrazo.richclient.gui.ControlBase;

/**
 * What a view is mapped to: its control model and the object that drives the view (a table's
 * TableManager, a form's FormController).
 */
public class MapData {
	private final ControlBase control;
	private final Object object;

	public MapData(ControlBase control, Object object) {
		this.control = control;
		this.object = object;
	}

	public ControlBase getControl() {
		return control;
	}

	public Object getObject() {
		return object;
	}
}
