package com.torrazo.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.torrazo.richclient.ClientManager;
import com.torrazo.unipaas.gui.MgValue;
import com.torrazo.unipaas.gui.low.GuiFilter;

import java.io.File;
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

    /** Waits for the first location fix, which LocationUpdater stores. Not for the UI thread. */
    public Location getLocation() throws InterruptedException {
        synchronized (g_LocationMutex) {
            g_locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationListener = new LocationUpdater(this);
            g_locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
            g_LocationMutex.wait();
            return g_mg_value.location;
        }
    }

    /** Takes a picture into camera.jpg of the application folder; its path, or "" when cancelled. */
    public String takePicture() throws InterruptedException {
        File file = new File(getExternalCacheDir(), ClientManager.getInstance().getApplicationFolder() + "/camera.jpg");
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".files", file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return startForResult(intent, 0, g_CameraMutex);
    }

    /** Lets the user pick an image from the gallery; its path, or "" when cancelled. */
    public String pickImage() throws InterruptedException {
        return startForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1, g_GalleryMutex);
    }

    // the window's onActivityResult stores the answer in g_mg_value and notifies the mutex
    private String startForResult(final Intent intent, final int requestCode, Object mutex) throws InterruptedException {
        synchronized (mutex) {
            final Activity activity = currentActivity;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.startActivityForResult(intent, requestCode);
                }
            });
            mutex.wait();
            return g_mg_value.stringValue;
        }
    }

    /** the application's own function of the given name */
    public abstract String userDefinedFunction(String functionName);
}
