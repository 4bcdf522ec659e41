package com.torrazo.richclient.gui;

/**
 * Root of the form models.
 */
public abstract class GuiObject {
}
