package com.torrazo.richclient.gui;

import com.torrazo.unipaas.gui.ControlType;
import com.torrazo.unipaas.gui.MenuStyle;
import com.torrazo.unipaas.management.gui.MgMenu;

import java.util.EnumMap;

/**
 * A control that can have a context menu.
 */
public class EditBase extends GuiControl {

	/** the control's menus by style; the form's control holds the form's menus */
	public final EnumMap<MenuStyle, MgMenu> menus = new EnumMap<MenuStyle, MgMenu>(MenuStyle.class);

	public EditBase(ControlType type, GuiForm form, int subTaskTag) {
		super(type, form, subTaskTag);
	}

	/** A context menu opens while the control's form lets focus move. */
	public boolean canOpenContextMenu(boolean force, boolean byKeyboard) {
		return !(getForm() instanceof ClientForm) || ((ClientForm) getForm()).canMoveFocus(force);
	}

	public boolean hasContextMenu() {
		return menus.containsKey(MenuStyle.MENU_STYLE_CONTEXT);
	}
}
