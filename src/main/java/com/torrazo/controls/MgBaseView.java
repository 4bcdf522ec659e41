package com.torrazo.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import Controls.com.magicsoftware.support.IScrollable;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the views that hold controls: forms, subforms, tab pages and tables. Such a view may be
 * wrapped in scroll views; the outermost wrapper (or the view itself) is its outer view.
 */
public class MgBaseView extends RelativeLayout implements IScrollable, Observer {

	private ViewGroup outerView = this;
	private TableControl tableControl;
	private View observedView;
	// set when the layout must be refreshed after the next layout pass
	protected boolean refreshPending;

	public MgBaseView(Context context) {
		super(context);
	}

	public MgBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewGroup getOuterView() {
		return outerView;
	}

	public void setOuterView(ViewGroup outerView) {
		this.outerView = outerView;
	}

	/** the view a container (such as a tab page's holder) shows: the outer view */
	public ViewGroup getContentView() {
		return getOuterView();
	}

	/** prepares a new scroll view wrapping this view: the view fills it while smaller */
	protected void registerScrollView(FrameLayout scrollView) {
		if (scrollView instanceof ScrollView)
			((ScrollView) scrollView).setFillViewport(true);
		else
			((HorizontalScrollView) scrollView).setFillViewport(true);
	}

	/** the window changed (such as its size): the layout is refreshed after the next layout pass */
	@Override
	public void update(Observable observable, Object data) {
		refreshPending = true;
		requestLayout();
	}

	public void setTableControl(TableControl tableControl) {
		this.tableControl = tableControl;
	}

	/** the image view whose long press stands for the form's (null when none) */
	public View getObservedView() {
		return observedView;
	}

	/** drops what the view holds of its window's views when the window goes */
	public void release() {
		tableControl = null;
		observedView = null;
	}

	/** called once the view is attached to its window */
	protected void onAttachDone() {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		onAttachDone();
	}
}
