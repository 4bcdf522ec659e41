package com.torrazo.richclient.gui;

/**
 * Root of the control models.
 */
public abstract class ControlBase {
}
