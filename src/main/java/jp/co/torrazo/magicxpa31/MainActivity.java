package jp.co.torrazo.magicxpa31;

import android.os.Bundle;

import com.torrazo.core.startact;

/**
 * The app's launcher activity; it keeps the launch arguments and the push registration id.
 */
public class MainActivity extends startact {
  public static String intentArgs;
  public static String devicePNID;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    intentArgs = getIntent().getDataString(); // the address the app was launched with
    super.onCreate(savedInstanceState);
  }
}
