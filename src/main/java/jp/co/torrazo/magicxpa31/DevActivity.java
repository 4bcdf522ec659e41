/*
 * Activity class that adds no members of its own, so all its behaviour comes from startact.
 */
package jp.co.torrazo.magicxpa31;

import com.torrazo.core.startact;

public class DevActivity extends startact {

}
