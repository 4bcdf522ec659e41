/*
 * Implements a top-level form view that stores its background color, opacity and window placement,
 * and can wrap itself in vertical and horizontal scroll containers by changing the outer view.
 * Backgrounds come from the background helper when it is active, or else from a custom drawable
 * built from the stored color. When constructed with observeWindow inside an EmptyWindow context,
 * the form registers as an observer, and each notification detaches its outer view from its parent
 * before the base class handles it. After each layout pass, a pending refresh flag causes a
 * FormRefreshTask to be posted.
 */
package com.torrazo.controls;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import Controls.com.magicsoftware.support.BackgroundHelper;
import Controls.com.magicsoftware.support.IBackgroundOwner;
import Controls.com.magicsoftware.support.IScrollable;
import Controls.com.magicsoftware.support.IWindowObserver;

import com.torrazo.core.EmptyWindow;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.WindowPosition;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.util.Logger;

import java.util.Observable;

public class MyForm extends MgBaseView implements IBackgroundOwner, IScrollable,
		IWindowObserver {

	/**
	 * Stays null until setBackgroundColor receives a non-null color, and applyBackground uses it
	 * only when the helper is inactive.
	 */
	MgColor backgroundColor;
	/**
	 * Created lazily, so always read it through getBackgroundHelper.
	 */
	BackgroundHelper backgroundHelper;
	private boolean opaque;
	private Drawable defaultBackground;
	public boolean ready;
	private WindowPosition windowPosition = WindowPosition.WIN_POS_CENTERED_TO_PARENT;
	private boolean observeWindow;

	public MyForm(Context context, boolean observeWindow) {
		super(context);
		this.observeWindow = observeWindow;

		init();
	}

	private void init() {
		ready = false;
		// Captures whatever background the view has before any custom drawable replaces it, and
		// getDefaultBackground returns it.
		defaultBackground = getBackground();

		// Registration needs both the flag and an EmptyWindow context, and without it update is
		// never called by that window.
		if (getContext() instanceof EmptyWindow && observeWindow) {
			EmptyWindow emptyWindow = (EmptyWindow)getContext();
			emptyWindow.observable.addObserver(this);
		}		
	}

	@Override
	public void setBackgroundColor(MgColor bgColor) {
		// A null color leaves everything unchanged, while the default marker is replaced by the
		// resolved default form color, so getBackgroundColor returns a real color.
		if (bgColor != null)
			if (bgColor.isDefaultColor()) {
				backgroundColor = GuiUtils
						.getDefaultFormColor(getContext());
				applyBackground();
			} else {
				backgroundColor = bgColor;
				applyBackground();
			}

	}

	public void setWindowPosition(WindowPosition windowPosition) {
		this.windowPosition = windowPosition;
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
	public void applyBackground() {
		// An active helper takes precedence over the stored color and is called with all-zero
		// arguments, unlike Subform, which passes its border color and width.
		if (getBackgroundHelper().isActive())
			getBackgroundHelper().apply(0, 0, 0);
		else if (getBackgroundColor() != null) {
			int bgColor = GuiUtils.toColor(
					getBackgroundColor(), GuiUtils.getColorFlag(this));
			Drawable backgroundDrawable = new CustomBackgroundDrawable(bgColor,
					getBackgroundColor().getAlpha(), 0, 0, 0, this);
			GuiUtils.setBackground(this, backgroundDrawable);

		}
	}

	@Override
	public void addVerticalScroll() {

		// A second call does nothing while the outer view is already a ScrollView, and addView
		// requires that the current outer view has no parent yet.
		if (!(getOuterView() instanceof ScrollView)) {

			Logger.getInstance().debug("MyForm::addVerticalScroll  add vertical scroll on: " + this);

			// add vertical scroll
			ScrollView newScrollableView = new MgVerticalScroll(getContext());

			registerScrollView(newScrollableView);

			newScrollableView.addView(getOuterView());

			// the scroll view becomes the outermost view
			setOuterView(newScrollableView);
		}
	}

	@Override
	public void addHorizontalScroll() {

		// Skips when a horizontal scroll is already present, either outermost or as the direct
		// child of a vertical scroll, so both call orders give vertical, then horizontal, then the
		// form.
		if (!(getOuterView() instanceof HorizontalScrollView)
				&& !((getOuterView() instanceof ScrollView) && (getOuterView().getChildAt(0) instanceof HorizontalScrollView))) {

			Logger.getInstance().debug("MyForm::addHorizontalScroll  add horizontal scroll on: " + this);

			HorizontalScrollView newScrollView = new MgHorizontalScroll(getContext());
			registerScrollView(newScrollView);

			// The form must be the direct child of the vertical scroll, and the outer view stays
			// the vertical scroll.
			if (getOuterView() instanceof ScrollView) {
				// if form already has a vertical scroll, we must attach the
				// horizontal scroll to the existing vertical scroll.
				getOuterView().removeView(this);
				newScrollView.addView(this);
				getOuterView().addView(newScrollView);
			} else {
				newScrollView.addView(getOuterView());

				setOuterView(newScrollView);		
			}

		}
	}

	@Override
	public void removeScrollViews() {

		Logger.getInstance().debug("MyForm::removeScrollViews CALLED on: " + this);

		// remove parents until reached this view.
		while (getOuterView() != this) {
			ViewGroup tmp = (ViewGroup) getOuterView().getChildAt(0);
			getOuterView().removeView(tmp);
			setOuterView(tmp);
		}
	}

	@Override
	protected void onAttachDone() {}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

		if (gainFocus)
			GuiUtils.onFocusGained(this);
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true intercepts every touch while touches are blocked, so child controls
		// receive none.
		if (GuiUtils.isTouchBlocked())
			return true;
		return super.onInterceptTouchEvent(ev);
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Logger.getInstance().debug("MyForm::onLayout  %d %d %d %d, this=%s", l, t, r, b, this.toString());

		super.onLayout(changed, l, t, r, b);

		// Clearing the inherited flag before posting gives one refresh per pending request.
		if(refreshPending) {
			refreshPending=false;
			postLayoutRefresh();
		}
	}

	public WindowPosition getWindowPosition() {
		return windowPosition;
	}

	public void postLayoutRefresh() {
		 // new Handler() binds to the calling thread's looper, so the refresh runs after the
		 // current layout pass returns on that thread.
		 Handler handler=new Handler();
		 handler.post(new FormRefreshTask(this, this));
	}

	public MgColor getBackgroundColor() {
		return backgroundColor;
	}

	public void detachFromParent() {
		// Inside a navigation drawer, the drawer is removed from the main layout and the outer
		// view is removed from it, which leaves no parent for the general check below.
		if (getOuterView().getParent() instanceof MgNavigationDrawer) {
			MgNavigationDrawer navigator = (MgNavigationDrawer) getOuterView().getParent();
			GuiUtils.getMainLayout(this).removeView(navigator);
			navigator.removeView(getOuterView());
		}
		if (getOuterView().getParent() != null)
			((ViewGroup)getOuterView().getParent()).removeView(getOuterView());
	}
	
	@Override
	public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
	    super.setLayoutParams(params);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// The form detaches from its parent before the base class processes the notification.
		detachFromParent();
		super.update(observable, data);
	}
	
}
