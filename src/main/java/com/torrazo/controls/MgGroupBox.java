/*
 * Draws a bordered, rounded box with a caption label on top, and paints extra layers over its
 * children. The border width, color, corner radius and fill color are kept in fields. Every setter
 * for them calls refreshBorder, which passes them to the BackgroundHelper when it is active.
 * Otherwise it installs a new CustomBackgroundDrawable built from the fill color. The caption
 * TextView is created in init but only becomes a child once addLabel is called. In onDraw, a
 * default fill swaps in a cached white background, and PaintableLayer objects found through the
 * tag's LayersLayout are painted after the superclass draws.
 */
package com.torrazo.controls;

import Controls.com.magicsoftware.support.BackgroundHelper;
import Controls.com.magicsoftware.support.IBackgroundOwner;
import Controls.com.magicsoftware.support.IBorder;
import Controls.com.magicsoftware.support.ICornerRadius;
import Controls.com.magicsoftware.support.IStyledView;
import Controls.com.magicsoftware.support.IWindowObserver;
import Controls.com.magicsoftware.support.TextStyler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.magic.java.elemnts.FontInfo;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.low.ControlTag;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.LayersLayout;
import com.torrazo.unipaas.gui.low.PaintableLayer;
import com.torrazo.util.DefaultColors;

import java.util.ArrayList;

/**
 * Represents a group box: a RelativeLayout with a caption label and a border
 */
public class MgGroupBox extends RelativeLayout implements IBorder, ICornerRadius, IBackgroundOwner, IStyledView,
		IWindowObserver {

	/**
	 * Holds the color last passed to setBackgroundColor, while the view's own background stays
	 * transparent.
	 */
	int backgroundColor;
	TextStyler textStyler;
	MgColor fillColor;
	/**
	 * Created lazily by getBackgroundHelper; while it is active, refreshBorder and onDraw leave
	 * the background drawable to it.
	 */
	BackgroundHelper borderHelper;
	/**
	 * Kept so getCaption still has an answer when no label exists.
	 */
	private String caption;

	TextView label = null;

	/**
	 * These defaults (radius 10, default border color, width 1) match the values baked into the
	 * drawable from getDefaultBackground.
	 */
	int cornerRadius = 10;
	MgColor borderColor = DefaultColors.BORDER_COLOR;
	int borderWidth = 1;
	private Drawable background;

	public MgGroupBox(Context context) {
		super(context);

		init();
	}

	private void init() {

		// Calls the superclass directly, so the overriding setBackgroundColor below does not
		// record a color here.
		super.setBackgroundColor(Color.TRANSPARENT);

		// The label must exist before the TextStyler wraps it; the styler then starts from the
		// label's own text colors.
		label = new TextView(getContext());
		textStyler = new TextStyler(label, null);
		setTextColors(label.getTextColors());
	}

	@Override
	public MgColor BorderColor() {
		return borderColor;

	}

	@Override
	public boolean BorderVisible() {
		// Reported visible in every state; visibility of the border is not tracked here.
		return true;
	}

	@Override
	public int BorderWidth() {
		return borderWidth;
	}

	@Override
	public int CornerRadius() {
		// initialized to 10
		return cornerRadius;
	}

	@Override
	public void setBorderWidth(int width) {
		this.borderWidth = width;
		refreshBorder();
	}

	public void setTextColors(ColorStateList textColors) {
		textStyler.setTextColors(textColors);
	}

	public void setFont(FontInfo font) {
		if (label != null) {
			// The size is applied in pixels (COMPLEX_UNIT_PX), so font.getSize must already be a
			// pixel value; font must not be null.
			label.setTypeface(font.getTypeface());
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getSize());
		}
	}

	@Override
	public void setFillColor(MgColor fillColor) {

		// A null fill is ignored and the previous fill stays in place.
		if (fillColor != null) {
			this.fillColor = fillColor;
			if (fillColor.isDefaultColor()) {
				// The field holds the caller's own MgColor object, so marking it transparent also
				// changes the caller's instance.
				this.fillColor.setTransparent(true);
			}
			refreshBorder();

		}
	}

	public void setCaption(String caption) {
		this.caption = caption;
		if (label != null) {
			label.setText(caption);
		}
	}

	/*****
	 * Create a white CustomBackgroundDrawable with the default border color
	 * 
	 * @return CustomBackgroundDrawable - used as the default background
	 */
	@Override
	public Drawable getDefaultBackground() {

		// Built once and cached: white, alpha 255, default border color, radius 10, width 1. Later
		// border changes do not alter it.
		if (background == null)
			background = new CustomBackgroundDrawable(Color.WHITE, 255,
					GuiUtils.toColor(DefaultColors.BORDER_COLOR, false), 10, 1, this);
		return background;
	}

	@Override
	public void setBorderColor(MgColor borderColor) {
		this.borderColor = borderColor;
		refreshBorder();
	}

	@Override
	public void setBorderVisible(boolean b) {
	}

	public String getCaption() {
		// After init the label is never null, so its current text is returned; the stored caption
		// is only a fallback.
		return label != null ? label.getText().toString() : caption;
	}

	@Override
	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		refreshBorder();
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
		// The helper takes priority when active; otherwise a non-null fill gets a freshly built
		// drawable on each call; with neither, the background is left unchanged.
		if (getBackgroundHelper().isActive()) {
			getBackgroundHelper().setBorder(borderColor, CornerRadius(), BorderWidth());
		} else if (getFillColor() != null) {
			int drawableColor = GuiUtils.toColor(getFillColor(), GuiUtils.getColorFlag(this));
			GuiUtils.setBackground(this, new CustomBackgroundDrawable(drawableColor, getFillColor().getAlpha(),
					borderColor, CornerRadius(), BorderWidth(), this));
		}
	}

	public void addLabel() {
		// Pins the label to the top center; addLabel must be called only once, since adding a view
		// that already has a parent throws.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(ALIGN_PARENT_TOP);
		layoutParams.addRule(CENTER_HORIZONTAL);
		label.setLayoutParams(layoutParams);
		addView(label);
	}

	/*****
	 * Returns a collection containing the layers of the MgGroupBox
	 * 
	 * @return ArrayList<Object> Returns a list of layers asscociated with this
	 *         MgGroupBox
	 */
	ArrayList getLayers() {
		LayersLayout layers = null;
		// Yields null when there is no tag or its layout is not a LayersLayout; a tag of any other
		// type than ControlTag would fail the cast.
		if (getTag() != null && ((ControlTag) getTag()).getLayout() instanceof LayersLayout)
			layers = (LayersLayout) ((ControlTag) getTag()).getLayout();
		return (layers != null) ? layers.getLayers() : null;
	}

	/*****
	 * Returns the fill color of the MgGroupBox
	 * 
	 * @return Color
	 */
	public MgColor getFillColor() {
		return fillColor;
	}

	/*****
	 * Invoke the OnDraw of the MgGroupBox layers and refresh them
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// a default fill color is painted with the default background drawable

		MgColor fillColor = getFillColor();
		if (fillColor != null) {
			// Only a default fill with an inactive helper switches to the cached default drawable,
			// so repeated draws reuse the same object.
			if (fillColor.isDefaultColor() && !getBackgroundHelper().isActive())
				GuiUtils.setBackground(this, getDefaultBackground());

		}

		// paint the layers of the group box
		ArrayList layers = getLayers();
		// Layers are painted in list order over the children drawn by super, so later layers cover
		// earlier ones.
		if (layers != null && layers.size() > 0)
			for (Object layer : layers)
				((PaintableLayer) layer).paint(canvas);
	}

	@Override
	public void setBackgroundColor(int color) {
		// The box always stays transparent; its visible background comes only from the border
		// drawable or the helper.
		super.setBackgroundColor(Color.TRANSPARENT);
		backgroundColor = color;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Each direct child, including the label once added, is forced to the same visibility,
		// overwriting any visibility the child set for itself.
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			view.setVisibility(visibility);

		}
	}

}
