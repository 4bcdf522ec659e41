package com.torrazo.unipaas.gui.low;

/**
 * The control tag under the name the tab layout uses; GuiUtils.initControl gives views this one.
 */
public class ControlTagData extends ControlTag {
}
