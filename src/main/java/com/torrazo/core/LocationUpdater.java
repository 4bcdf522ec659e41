/*
 * Receives location updates and hands the first one to a thread waiting on the application's
 * location mutex, storing it in the shared value and unregistering the listener.
 */
package com.torrazo.core;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.torrazo.util.Logger;

/**
 * Location listener that stores the first received location and wakes the waiting thread
 */
class LocationUpdater implements LocationListener {
    
    /**
     * Owner of the mutex, location manager and listener used below.
     */
    final CoreApplication application;
    
    LocationUpdater(CoreApplication application) {
        this.application = application;

    }
	
	public void onStatusChanged(String provider, int status, Bundle extras) { }
    
    public void onProviderEnabled(String provider) { }

    public void onProviderDisabled(String provider) { }

    public void onLocationChanged(Location location) {
        synchronized (application.g_LocationMutex) {

            try {
                // Unregistering first means one fix is delivered; notify runs inside the
                // synchronized block, as Object.notify requires.
                application.g_locManager.removeUpdates(application.locationListener); // stop listening to location updates
                CoreApplication.getInstance().g_mg_value.location = location;
                application.g_LocationMutex.notify(); // wake the waiting thread
            } catch (SecurityException e){
                // Without permission nothing is stored and the waiting thread is not woken here.
                Logger.getInstance().writeErrorToLog("Missing permission: " + e.getMessage());
            }
        }
    }
}
