package com.torrazo.controls;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.torrazo.core.EmptyWindow;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.ViewEventHandler;
import com.torrazo.util.Logger;

/**
 * Page of a tab control. Only vertical scrolling is supported.
 */
public class TabPage extends MgBaseView {

	private com.torrazo.controls.MgTabControl tabControl;

	public TabPage(Context context, MgTabControl tabControl) {
		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		GuiUtils.initControl(this);
		this.tabControl = tabControl;

		// The tab control's context must be an EmptyWindow for the page to observe the window.
		EmptyWindow window = (EmptyWindow)(tabControl.getContext());	
		window.observable.addObserver(this);
		new ViewEventHandler(this);
		this.setWillNotDraw(false);

	}

	public MgTabControl getTabControl(){
		return tabControl;
	}

	@Override
	public void addVerticalScroll() {

		ViewGroup parent = (ViewGroup) getOuterView().getParent();
		if (!(getOuterView() instanceof ScrollView)) {

			Logger.getInstance().debug("TabPage::addVerticalScroll  add vertical scroll on: " + this);

			// add vertical scroll
			ScrollView newScrollableView = new MgVerticalScroll(getContext());

			registerScrollView(newScrollableView);

			// detach the outer view from its parent
			if (parent != null)
				parent.removeView(getOuterView());

			// put the outer view inside the new scroll view
			newScrollableView.addView(getOuterView());

			// the scroll view becomes the outermost view
			setOuterView(newScrollableView);

			// put the scroll view in the original parent
			if (parent != null)
				parent.addView(getOuterView());
		}
	}

	@Override
	public void addHorizontalScroll() {
	}

	@Override
	public void removeScrollViews() {

		Logger.getInstance().debug("TabPage::removeScrollViews CALLED on: " + this);

		if (getOuterView() != this) {

			ViewGroup parent = (ViewGroup) getOuterView().getParent();

			// remove one scroll view level: its child becomes the outer view.
			ViewGroup tmp = (ViewGroup) getOuterView().getChildAt(0);
			getOuterView().removeView(tmp);
			// detach the emptied scroll view from its parent
			if (parent != null)
				parent.removeView(getOuterView());
			setOuterView(tmp);

			// add the new outer view to the original parent
			if (parent != null)
				parent.addView(getOuterView());
		}
	}

	@Override
	protected void onAttachDone() {}


	}
