/*
 * An ArrayList of Drawables with no members of its own; ImageList extends it.
 */
package com.magic.java.elemnts;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class DrawableList extends ArrayList<Drawable> {
}
