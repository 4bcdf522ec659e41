/*
 * Declares a text color getter and setter, and a clearState method.
 */
package Controls.com.magicsoftware.support;

import com.torrazo.unipaas.env.MgColor;

public interface ITextColorOwner {
	void setTextColor(MgColor color);

	MgColor getTextColor();

	void clearState();
}
