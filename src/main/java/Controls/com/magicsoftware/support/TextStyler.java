package Controls.com.magicsoftware.support;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.low.GuiUtils;

/**
 * Applies a text color to a view; with no color, or a default one, the view shows its default
 * color states.
 */
public class TextStyler {

	private final TextView view;
	private MgColor textColor;
	private ColorStateList textColors;

	public TextStyler(TextView view, MgColor textColor) {
		this.view = view;
		this.textColor = textColor;
	}

	public void setTextColors(ColorStateList textColors) {
		this.textColors = textColors;
		setTextColor(textColor);
	}

	public void setTextColor(MgColor color) {
		textColor = color;
		if (color == null || color.isDefaultColor())
			view.setTextColor(textColors);
		else
			view.setTextColor(GuiUtils.toColor(color, true));
	}

	public MgColor getTextColor() {
		return textColor;
	}
}
