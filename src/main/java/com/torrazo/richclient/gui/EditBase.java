package com.torrazo.richclient.gui;

import com.torrazo.unipaas.gui.ControlType;

/**
 * A control that can have a context menu.
 */
public class EditBase extends GuiControl {

	private boolean contextMenu;

	public EditBase(ControlType type, GuiForm form, int subTaskTag) {
		super(type, form, subTaskTag);
	}

	/** A context menu opens while the control's form lets focus move. */
	public boolean canOpenContextMenu(boolean force, boolean byKeyboard) {
		return !(getForm() instanceof ClientForm) || ((ClientForm) getForm()).canMoveFocus(force);
	}

	public boolean hasContextMenu() {
		return contextMenu;
	}

	public void setContextMenu(boolean contextMenu) {
		this.contextMenu = contextMenu;
	}
}
