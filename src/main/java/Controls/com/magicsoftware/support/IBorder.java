/*
 * Declares getters and setters for a border's color, its visibility and its width.
 */
package Controls.com.magicsoftware.support;

import com.torrazo.unipaas.env.MgColor;

public interface IBorder {
	MgColor BorderColor();

	boolean BorderVisible();

	int BorderWidth();

	void setBorderColor(MgColor color);

	void setBorderVisible(boolean visible);

	void setBorderWidth(int width);
}
