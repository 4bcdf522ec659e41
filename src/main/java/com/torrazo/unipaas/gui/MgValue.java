package com.torrazo.unipaas.gui;

import android.location.Location;

/**
 * The value a waiting request receives from the window: an image path, a location.
 */
public class MgValue {
	public String stringValue;
	public Location location;
}
