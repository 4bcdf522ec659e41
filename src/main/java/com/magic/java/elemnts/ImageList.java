package com.magic.java.elemnts;

/**
 * The images of a control, such as a tab control's tab images.
 */
public class ImageList extends DrawableList {
}
