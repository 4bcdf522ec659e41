/*
 * Window placement; its one value centers on the parent.
 */
package com.torrazo.unipaas.gui;

public enum WindowPosition {
	WIN_POS_CENTERED_TO_PARENT
}
