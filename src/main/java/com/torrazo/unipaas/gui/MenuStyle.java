/*
 * Keys of EditBase's menus map, one menu per style.
 */
package com.torrazo.unipaas.gui;

public enum MenuStyle {
	MENU_STYLE_CONTEXT,
	MENU_STYLE_ACTION_BAR,
	MENU_STYLE_NAVIGATION_DRAWER
}
