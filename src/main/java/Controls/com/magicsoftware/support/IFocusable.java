/*
 * Declares one method through which a view learns its focus state.
 */
package Controls.com.magicsoftware.support;

public interface IFocusable {
	void setFocusState(boolean focusState);
}
