/*
 * Provides an embedded form view with an optional border, a background color and scroll containers
 * that replace it inside its RelativeLayout parent. applyBackground paints the stored color, or
 * white when only a border is shown, and when the subform is wrapped it paints both the subform
 * and its outer scroll view. Adding or removing a scroll detaches the outer view, rewraps or
 * unwraps it, and re-adds it with placement from bounds or the previous layout params, restoring
 * visibility and enabled state. A stack overflow while drawing deeply nested subforms is caught
 * and reported in an alert. relayout removes the scroll views and queues a placement layout
 * command.
 */
package com.torrazo.controls;

import Controls.com.magicsoftware.support.BackgroundHelper;
import Controls.com.magicsoftware.support.IBackgroundOwner;
import Controls.com.magicsoftware.support.IBorder;
import Controls.com.magicsoftware.support.ICornerRadius;
import Controls.com.magicsoftware.support.IScrollable;
import Controls.com.magicsoftware.support.IWindowObserver;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.torrazo.core.CoreApplication;
import com.torrazo.core.EmptyWindow;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.low.CommandType;
import com.torrazo.unipaas.gui.low.GuiCommandQueue;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.util.Constants;
import com.torrazo.util.Logger;

public class Subform extends MgBaseView implements IBorder, ICornerRadius, IBackgroundOwner, IScrollable, IWindowObserver {

	int cornerRadius = 2;
	int borderWidth = 1;

	/**
	 * The border starts hidden, so BorderWidth reports 0 until setBorderVisible(true) is called.
	 */
	boolean borderVisible = false;
	public boolean measuredOnce;
	/**
	 * Supplies the size and margins for scroll wrappers, so an untouched empty rect places a
	 * wrapper at 0,0 with 0 by 0 size.
	 */
	public Rect bounds;
	MgColor borderColor;
	MgColor backgroundColor;
	BackgroundHelper backgroundHelper;
	private boolean opaque;
	private Drawable defaultBackground;

	public Subform(Context context, View xmlView) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.bounds = new Rect();
		// A white background is set immediately, and getDefaultBackground returns this drawable.
		defaultBackground = new ColorDrawable(Color.WHITE);
		GuiUtils.setBackground(this, defaultBackground);
		measuredOnce = false;

		// Unlike MyForm, the subform registers whenever the context is an EmptyWindow.
		if (getContext() instanceof EmptyWindow) {
			EmptyWindow emptyWindow = (EmptyWindow)getContext();
			emptyWindow.observable.addObserver(this);
		}
	}

	private void showAlert(String message){
		// The dialog is shown on CoreApplication's current activity, and its single OK button
		// simply dismisses it.
		AlertDialog.Builder alert = new AlertDialog.Builder(
				CoreApplication.getInstance().currentActivity);

		alert.setMessage(message);
		alert.setPositiveButton("OK", null);

		alert.setCancelable(true);
		alert.create().show();	
	}

	@Override
	public MgColor BorderColor() {
		// The default border color is created on first read and reused afterwards.
		if (borderColor == null)
			borderColor = new MgColor(Constants.DEFAULT_BORDER_COLOR);
		return borderColor;
	}

	@Override
	public boolean BorderVisible() {
		return borderVisible;
	}

	@Override
	public int BorderWidth() {
		// A stored width of 3 reports 3 while the border is visible and 0 while it is hidden.
		return (!BorderVisible())?0:borderWidth;
	}

	@Override
	public int CornerRadius() {
		return cornerRadius;
	}

	@Override
	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		// The repaint uses only whether the width is positive, so any positive width draws 1 px.
		applyBackground();

	}

	@Override
	public void setBackgroundColor(MgColor bgColor) {
		// Null or default colors are ignored and keep the previous color, whereas MyForm resolves
		// the default marker to a real color.
		if (bgColor != null && !bgColor.isDefaultColor()) {
			backgroundColor = bgColor;
			applyBackground();
		}
	}

	@Override
	public void setOpaque(boolean opaque) {
		this.opaque = opaque;

	}

	@Override
	public Drawable getDefaultBackground() {
		return defaultBackground;
	}

	@Override
	public void setBorderColor(MgColor borderColor) {
		// The new color is not painted until the next applyBackground call.
		this.borderColor = borderColor;

	}

	@Override
	public void setBorderVisible(boolean borderVisible) {

		this.borderVisible = borderVisible;
		// A hidden border draws width 0 through BorderWidth; the stored width stays for showing it
		// again.
		applyBackground();
	}

	@Override
	public void setCornerRadius(int corners) {
		// Not repainted here, and applyBackground does not read the corner radius.
		cornerRadius = corners;

	}

	@Override
	public boolean isBackgroundOpaque() {

		return opaque;
	}

	@Override
	public BackgroundHelper getBackgroundHelper() {
		if (backgroundHelper == null)
			backgroundHelper = new BackgroundHelper(this);
		return backgroundHelper;
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawing deeply nested subforms can overflow the stack, so the error is caught and an
		// alert is shown, leaving that frame partly drawn.
		try
		{
			super.dispatchDraw(canvas);
		}
		catch (StackOverflowError e) {
			showAlert("Stack overflow. Subform nesting level is too deep."); 
		}
	}

	@Override
	public void applyBackground() {
		int borderColor = GuiUtils.toColor(BorderColor(),
				GuiUtils.getColorFlag(this));
		int borderWidth = BorderWidth() > 0 ? 1 : 0;

		// The helper paints the outer view, so an active helper covers the wrapper when the
		// subform is wrapped.
		if (getBackgroundHelper().isActive()) {
			getBackgroundHelper().setTarget(getOuterView());
			getBackgroundHelper().apply(borderColor, 0, borderWidth);
		}
		else if (getBackgroundColor() != null) {
			int bgColor = GuiUtils.toColor(
					getBackgroundColor(), GuiUtils.getColorFlag(this));
			// When wrapped, the subform gets the fill with a zero border and the outer view gets
			// the bordered drawable, so the border is drawn once at the outermost edge.
			if (getOuterView() != this) {
				Drawable thisBackground = new CustomBackgroundDrawable(bgColor,
						getBackgroundColor().getAlpha(), borderColor, 0, 0, null);
				GuiUtils.setBackground(this, thisBackground);

			}

			Drawable background = new CustomBackgroundDrawable(bgColor,
					getBackgroundColor().getAlpha(), borderColor, 0, borderWidth, getOuterView());

			GuiUtils.setBackground(getOuterView(), background);

		} else if (BorderVisible()) {
			// no background color is defined for the subform: draw the border
			// on a white background

			if (getOuterView() != this) {

				Drawable thisBackground = new CustomBackgroundDrawable(
						Color.WHITE, 255, borderColor, 0, 0, null);
				GuiUtils.setBackground(this, thisBackground);

			}

			Drawable background = new CustomBackgroundDrawable(Color.WHITE,
					255, borderColor, 0, borderWidth, getOuterView());

			GuiUtils.setBackground(getOuterView(), background);
		}
	}

	@Override
	public void addVerticalScroll() {
		if (!(getOuterView() instanceof ScrollView)) {

			// The outer view is replaced in its parent, so its visibility and enabled state are
			// saved here and reapplied to the new wrapper.
			int tmpVisibilty = getOuterView().getVisibility();
			boolean tmpEnabled = getOuterView().isEnabled();

			Logger.getInstance().debug("Subform::addVerticalScroll  add vertical scroll on: " + this);

			// add vertical scroll
			ScrollView newScrollableView = new MgVerticalScroll(getContext());

			registerScrollView(newScrollableView);

			// The new scroll view takes the subform's placement from bounds, and the outer view
			// must already have a ViewGroup parent.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bounds.width(), bounds.height());
			lp.leftMargin = bounds.left;
			lp.topMargin = bounds.top;

			ViewGroup parent = (ViewGroup) getOuterView().getParent();
			parent.removeView(getOuterView());
			newScrollableView.addView(getOuterView());
			setOuterView(newScrollableView);
			parent.addView(getOuterView(), lp);

			getOuterView().setVisibility(tmpVisibilty);
			getOuterView().setEnabled(tmpEnabled);
		}
	}

	@Override
	public void addHorizontalScroll() {

		if (!(getOuterView() instanceof HorizontalScrollView)
				&& !((getOuterView() instanceof ScrollView) && (getOuterView().getChildAt(0) instanceof HorizontalScrollView))) {

			int tmpVisibilty = getOuterView().getVisibility();
			boolean tmpEnabled = getOuterView().isEnabled();

			Logger.getInstance().debug("Subform::addHorizontalScroll  add horizontal scroll on: " + this);

			HorizontalScrollView newScrollView = new MgHorizontalScroll(getContext());
			registerScrollView(newScrollView);

			// The vertical scroll stays outermost and keeps its place in the parent, so no
			// parameters are rebuilt here.
			if (getOuterView() instanceof ScrollView) {
				// if subform already has a vertical scroll, we must attach the
				// horizontal scroll to the existing vertical scroll.
				getOuterView().removeView(this);
				newScrollView.addView(this);
				getOuterView().addView(newScrollView);
			} else {

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bounds.width(), bounds.height());
				lp.leftMargin = bounds.left;
				lp.topMargin = bounds.top;

				ViewGroup parent = (ViewGroup) getOuterView().getParent();
				parent.removeView(getOuterView());
				newScrollView.addView(getOuterView());
				setOuterView(newScrollView);

				parent.addView(getOuterView(), lp);
			}

			getOuterView().setVisibility(tmpVisibilty);
			getOuterView().setEnabled(tmpEnabled);
		}
	}

	@Override
	public void removeScrollViews() {

		// An outer view that is a Subform means no wrapper exists, so there is nothing to remove.
		if (!(getOuterView() instanceof Subform)) {

			int tmpVisibilty = getOuterView().getVisibility();
			boolean tmpEnabled = getOuterView().isEnabled();

			Logger.getInstance().debug("Subform::removeScrollViews CALLED on: " + this);

			// The outermost wrapper's parameters are reused so that the unwrapped subform keeps
			// the wrapper's placement.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getOuterView().getLayoutParams();
			ViewGroup parent = (ViewGroup) getOuterView().getParent();
			parent.removeView(getOuterView());

			// remove parents until reached this view.
			while (getOuterView() != this) {
				ViewGroup tmp = (ViewGroup) getOuterView().getChildAt(0);
				getOuterView().removeView(tmp);
				setOuterView(tmp);
			}

			parent.addView(getOuterView(), params);
			getOuterView().setVisibility(tmpVisibilty);
			getOuterView().setEnabled(tmpEnabled);
		}
	}

	@Override
	protected void onAttachDone() {
		// The background is painted after attaching, when the wrapper state is settled, so both
		// the subform and its wrapper get their drawables.
		applyBackground();

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When wrapped, this asks the wrapper's parent not to intercept, so the subform's own
		// scroll views keep receiving drag gestures.
		if (getOuterView() != this)
			getOuterView().getParent().requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Logger.getInstance()
				.debug("Subform::onLayout  %d %d %d %d, this=%s", l, t, r, b, this
						.toString());

		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// Forwarding visibility to the wrapper means hiding the subform also hides its scroll
		// containers.
		if (getOuterView() != this)
			getOuterView().setVisibility(visibility);
	}
	public MgColor getBackgroundColor() {
		return backgroundColor;
	}
	public void relayout() {
		// Unwrapping happens first, and the placement layout is only queued, not run here.
		removeScrollViews();
		GuiCommandQueue.getInstance().add(CommandType.PLACEMENT_LAYOUT, this, null);

	}
}
