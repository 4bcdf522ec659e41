package Controls.com.magicsoftware.support;

/**
 * The window's forms, subforms and tab pages observe the window through it.
 */
public class FormObservable extends ConfigurationNotifier {
}
