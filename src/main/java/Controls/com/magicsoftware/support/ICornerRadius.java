/*
 * Declares reading and setting a corner radius as one int.
 */
package Controls.com.magicsoftware.support;

public interface ICornerRadius {
	int CornerRadius();

	void setCornerRadius(int radius);
}
