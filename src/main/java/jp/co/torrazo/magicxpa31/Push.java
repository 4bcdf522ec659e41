/*
 * Starts push registration by building a GCMHelper from the shared application context and a
 * project id.
 */
package jp.co.torrazo.magicxpa31;

import com.torrazo.core.CoreApplication;

public class Push {

  public static void register(String projectId) {
  	  GCMHelper gcmHelper = new GCMHelper(CoreApplication.getInstance().getApplicationContext(), projectId);
  	  gcmHelper.registerGCM();
  }
}
