package Controls.com.magicsoftware.support;

import java.util.Observable;

/**
 * Tells its observers that the window's configuration (its orientation) changed.
 */
public class ConfigurationNotifier extends Observable {

	public void notifyChanged() {
		setChanged();
		notifyObservers();
	}
}
