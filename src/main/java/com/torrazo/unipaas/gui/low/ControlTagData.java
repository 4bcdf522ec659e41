package com.torrazo.unipaas.gui.low;

/**
 * The control tag under the name the tab layout uses; GuiUtils.initControl gives views this one.
 */
public class ControlTagData extends ControlTag {
	/** a tab control's tab settings; with them (and no images) its tabs get a fixed size */
	public Object tabSettings;
	/** a tab's width in tab heights */
	public float heightFactor = 1;

	public Object getTabSettings() {
		return tabSettings;
	}

	public float getHeightFactor() {
		return heightFactor;
	}
}
