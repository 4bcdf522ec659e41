package com.torrazo.core;

import android.app.Activity;
import android.app.Application;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.View;

import com.torrazo.unipaas.gui.MgValue;
import com.torrazo.unipaas.gui.low.GuiFilter;

import java.util.ArrayList;

/**
 * The application of the client: the windows and forms it shows, the value a waiting request
 * receives and the locks such requests wait on.
 */
public abstract class CoreApplication extends Application {

	private static CoreApplication instance;

	public Activity currentActivity;
	public final ArrayList<View> g_Forms = new ArrayList<>(); // open forms, the top one last
	public int g_openForms = -1; // index of the top form in g_Forms
	public int g_FormNumber = -1; // number of the newest form window
	public final ArrayList<Activity> g_Windows = new ArrayList<>();
	public MgValue g_mg_value = new MgValue();
	public final Object g_CameraMutex = new Object();
	public final Object g_GalleryMutex = new Object();
	public final Object g_CreateFormMutex = new Object();
	public final Object g_LocationMutex = new Object();
	public LocationManager g_locManager;
	public LocationListener locationListener;
	int defaultTextBoxColor, defaultLabelColor;
	private final GuiFilter filter = new GuiFilter();

	protected CoreApplication() {
		instance = this;
	}

	public static CoreApplication getInstance() {
		return instance;
	}

	public void setDefaultTextBoxColor(int color) {
		defaultTextBoxColor = color;
	}

	public void setDefaultLabelColor(int color) {
		defaultLabelColor = color;
	}

	/** holds GUI commands back while the current window is paused */
	public GuiFilter getFilter() {
		return filter;
	}

	/** the application's own function of the given name */
	public abstract String userDefinedFunction(String functionName);
}
