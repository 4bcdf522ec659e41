package com.torrazo.controls;

import Controls.com.magicsoftware.support.BackgroundHelper;
import Controls.com.magicsoftware.support.IBackgroundOwner;
import Controls.com.magicsoftware.support.IBorder;
import Controls.com.magicsoftware.support.ICornerRadius;
import Controls.com.magicsoftware.support.IScrollable;
import Controls.com.magicsoftware.support.IStyledView;
import Controls.com.magicsoftware.support.IWindowObserver;
import Controls.com.magicsoftware.support.TextStyler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.torrazo.core.CoreApplication;
import com.torrazo.richclient.gui.ClientForm;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.low.EventDispatcher;
import com.torrazo.unipaas.gui.low.EventType;
import com.torrazo.unipaas.gui.low.FormHandle;
import com.torrazo.unipaas.gui.low.FormLookup;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.util.DefaultColors;

/**
 * Represents a TextView and is derived from TextView
 */
public class MgLabel extends TextView implements IBorder, ICornerRadius, IBackgroundOwner, IScrollable, IStyledView,
		IWindowObserver {

	boolean focusSetByCode = false;
	boolean focusHandled;
	boolean borderVisible = false;
	int cornerRadius = 2;
	MgColor borderColor;
	int borderWidth = 1;
	TextStyler textStyler;
	MgColor fillColor;
	BackgroundHelper borderHelper;
	private Drawable background;
	private boolean highlighted;

	public MgLabel(Context context) {
		super(context);
		init();

	}

	private void init() {
		// This captures the theme background before any fill is applied. getDefaultBackground
		// hands it back to restore the original look.
		background = getBackground();
		textStyler = new TextStyler(this, null);
		setTextColors(getTextColors());
	}

	@Override
	public MgColor BorderColor() {
		// A null border color, including one passed to setBorderColor, falls back to the default
		// on the next read.
		if (borderColor == null)
			borderColor = new MgColor(DefaultColors.BORDER_COLOR);
		return borderColor;
	}

	@Override
	public boolean BorderVisible() {
		return borderVisible;
	}

	@Override
	public int BorderWidth() {
		// A hidden border reports width 0, whatever width is stored.
		return !this.BorderVisible() ? 0 : borderWidth;
	}

	@Override
	public int CornerRadius() {
		// initialized to 2
		return cornerRadius;
	}

	@Override
	public void setBorderWidth(int width) {
		borderWidth = width;
		refreshBorder();
	}

	public void setTextColors(ColorStateList textColors) {
		textStyler.setTextColors(textColors);
	}

	@Override
	public void setFillColor(MgColor fillColor) {

		if (fillColor != null) {
			// A default fill clears the stored fill color and restores the original background,
			// so a later refreshBorder keeps it.
			if (fillColor.isDefaultColor()) {
				this.fillColor = null;
				GuiUtils.setBackground(this, getDefaultBackground());
			} else {
				this.fillColor = fillColor;
				refreshBorder();
			}
		}
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/*****
	 * Returns the background the label had when it was created
	 * 
	 * @return Drawable - the original background
	 */
	@Override
	public Drawable getDefaultBackground() {
		return background;
	}

	@Override
	public void setBorderColor(MgColor borderColor) {
		this.borderColor = borderColor;
		refreshBorder();
	}

	@Override
	public void setBorderVisible(boolean b) {
		borderVisible = b;
		// A hidden border draws width 0 through BorderWidth; the stored width stays for showing it
		// again.
		refreshBorder();
	}

	@Override
	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		refreshBorder();
	}

	/**
	 * set focus on the label (called when developer do Focus on the label and
	 * also by the system when we like to set the focus.
	 * 
	 * @param focusState
	 *            : is the state we like to set
	 */
	public void setFocusState(boolean focusState) {
		if (focusState) {
			// Focus requested through setFocusState(false) arrives here without a GOT_FOCUS
			// dispatch.
			if (!focusSetByCode)// for case of focus on label.
				EventDispatcher.getInstance().dispatch(EventType.GOT_FOCUS, asLabel(), null);
			focusSetByCode = false;
			// While this is set, onFocusChanged skips all handling, including the form check,
			// until resetFocusHandled is called.
			focusHandled = true;
		} else { // case of lose focus on label
			focusSetByCode = true;
			// The flag is set before the request, because requestFocus can re-enter onFocusChanged
			// and then setFocusState(true).
			requestFocus();
		}
	}

	@Override
	public boolean isHighlighted() {
		return this.highlighted;
	}

	@Override
	public BackgroundHelper getBackgroundHelper() {
		if (borderHelper == null) {
			borderHelper = new BackgroundHelper(this);
		}
		return borderHelper;
	}

	@Override
	public void setForegroundColor(MgColor color) {
		textStyler.setTextColor(color);

	}

	@Override
	public MgColor getForegroundColor() {

		return textStyler.getTextColor();
	}

	@Override
	public void refreshBorder() {

		int borderColor = GuiUtils.toColor(BorderColor(), GuiUtils.getColorFlag(this));
		if (getBackgroundHelper().isActive()) {
			getBackgroundHelper().setBorder(borderColor, CornerRadius(), BorderWidth());
		} else if (getFillColor() != null) {
			int drawableColor = GuiUtils.toColor(getFillColor(), GuiUtils.getColorFlag(this));
			GuiUtils.setBackground(this, new CustomBackgroundDrawable(drawableColor, getFillColor().getAlpha(),
					borderColor, CornerRadius(), BorderWidth(), this));
		}
	}

	public MgLabel asLabel() {
		return this;
	}

	public void resetFocusHandled() {
		focusHandled = false;
	}

	/*****
	 * Returns the fill color of the MgLabel
	 * 
	 * @return Color
	 */
	public MgColor getFillColor() {
		return fillColor;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

		if (!focusHandled) {
			FormHandle currForm = FormLookup.getInstance().findForm(this);
			// A label on no known form gets plain default focus handling.
			if (currForm == null)
				super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
			else {
				ClientForm form = (ClientForm) currForm.getForm();
				try {
					if (form.canMoveFocus(false)) // allow changing of focus
					{
						super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
					} else // dont move focus
					{
						// When the form refuses the move, focus goes to the form indexed by
						// g_openForms in g_Forms instead of this label.
						MyForm formTop = (MyForm) CoreApplication.getInstance().g_Forms
								.get(CoreApplication.getInstance().g_openForms);
						formTop.requestFocus();
					}

					// This runs even when the form vetoed the move.
					if (gainFocus) {
						setFocusState(gainFocus);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

}
