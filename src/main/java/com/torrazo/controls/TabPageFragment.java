/*
 * Fragment that shows one page of an MgTabControl in its pager. onCreateView maps the TAB_INDEX
 * argument through the pager adapter's layerOrder to a tab number. It creates TabPage objects
 * until that page exists, then wraps the page's content view in a new FrameLayout. onDestroy
 * detaches that content view again, because a view can have only one parent and the page is reused
 * by later holders.
 */
package com.torrazo.controls;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrazo.unipaas.gui.low.PlacementData;
import com.torrazo.unipaas.gui.low.TagData;

public class TabPageFragment extends Fragment {
	MgTabControl tabControl;
	private int tabIndex;
	private int argIndex;

	public int getTabIndex() {
		return tabIndex;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		// The container's parent must be the MgTabControl, or this cast fails.
		tabControl = (MgTabControl) container.getParent();
		argIndex = args.getInt("TAB_INDEX");
		// layerOrder holds 1-based tab numbers as strings, while getPages() is 0-based, hence
		// tabIndex - 1.
		tabIndex = Integer.valueOf((String) tabControl
				.getPagerAdapter().layerOrder.get(argIndex));

		// create the TabPage children that do not exist yet
		int currentTabIndex = tabIndex - 1;
		// Pages are appended in order, each with an empty placement rect; with 2 pages and tab
		// number 4, pages are added at indexes 2 and 3.
		while (tabControl.getPages().size() < currentTabIndex + 1) {
			TabPage newPage = new TabPage(tabControl.getContext(), tabControl);
			tabControl.getPages().add(newPage);
			((TagData) newPage.getTag())
					.setPlacementData(new PlacementData(newPage, new Rect(), false));
		}

		FrameLayout holder = new FrameLayout(tabControl.getContext());
		holder.addView(((TabPage) tabControl.getPages().get(currentTabIndex)).getContentView());
		return holder;
	}

	@Override
	public void onDestroy() {
		FrameLayout holder = (FrameLayout) ((TabPage) tabControl.getPages().get(getTabIndex() - 1)).getContentView()
				.getParent();
		holder.removeView(((TabPage) tabControl.getPages().get(getTabIndex() - 1)).getContentView());
		if (holder.getParent() != null)
			((ViewGroup) holder.getParent()).removeAllViews();
		tabControl = null;

		super.onDestroy();
	}
}
