package jp.co.torrazo.magicxpa31;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torrazo.util.Logger;

import java.io.IOException;

/**
 * Registers this install with Google's push service for one sender, off the UI thread; the
 * registration id is kept in MainActivity.devicePNID.
 */
public class GCMHelper {

  private final Context context;
  private final String projectId;

  public GCMHelper(Context context, String projectId) {
    this.context = context;
    this.projectId = projectId;
  }

  public void registerGCM() {
    new Thread(new Runnable() {
      public void run() {
        try {
          MainActivity.devicePNID = GoogleCloudMessaging.getInstance(context).register(projectId);
        } catch (IOException e) {
          Logger.getInstance().writeErrorToLog("Push registration failed: " + e.getMessage());
        }
      }
    }).start();
  }
}
