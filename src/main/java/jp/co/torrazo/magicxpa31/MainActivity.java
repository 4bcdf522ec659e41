package jp.co.torrazo.magicxpa31;

import com.torrazo.core.startact;

/**
 * The app's launcher activity; it keeps the launch arguments and the push registration id.
 */
public class MainActivity extends startact {
	public static String intentArgs;
	public static String devicePNID;
}
