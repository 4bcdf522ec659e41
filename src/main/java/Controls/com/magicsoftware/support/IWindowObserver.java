package Controls.com.magicsoftware.support;

/**
 * Marks a view that follows the state of the window showing it.
 */
public interface IWindowObserver {
}
