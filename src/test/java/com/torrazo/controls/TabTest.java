/*
 * Tests the tab control: pages and tab titles made from the page order, a tab strip hidden when
 * every name is empty, the pager and tab counts after a later order, and a layer order that
 * reorders the pager whose fragments hold the pages' content views. tabs() inflates the control,
 * sets two pages before adding it to a 300 x 400 form, then runs the looper so the posted layout
 * work is done before each test checks anything.
 */
package com.torrazo.controls;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrazo.core.R;
import com.torrazo.core.WindowFixture;
import com.torrazo.unipaas.gui.low.GuiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabTest extends WindowFixture {

	/** A tab control with pages, shown on a form (its pages are set before it is laid out). */
	private MgTabControl tabs() {
		open(false);
		MgTabControl tabs = (MgTabControl) View.inflate(window, R.layout.tab_control, null);
		GuiUtils.initControl(tabs);
		tabs.setTabPageOrder(new String[] { "One", "Two" });
		form.addView(tabs, new ViewGroup.LayoutParams(300, 400));
		idle();
		return tabs;
	}

	private static String title(MgTabControl tabs, int i) {
		// The strip's first child is the row of tab views, so child i is the i-th tab's title.
		return ((TextView) ((ViewGroup) tabs.getTabLayout().getChildAt(0)).getChildAt(i)).getText().toString();
	}

	@Test
	public void tabPageOrderMakesPagesAndTitlesAndEmptyNamesHideTheStrip() {
		MgTabControl tabs = tabs();
		assertEquals(2, tabs.getPages().size());
		assertEquals(2, tabs.getTabLayout().getTabCount());
		assertEquals("Two", title(tabs, 1));
		assertEquals(View.VISIBLE, tabs.getTabLayout().getVisibility());
		tabs.setFocusState(false); // the control moves the focus onto its pager
		assertTrue(tabs.getViewPager().isFocused());

		tabs.setTabPageOrder(new String[] { "", "" });
		// When both names are empty the strip is gone, leaving only the pager.
		assertEquals(View.GONE, tabs.getTabLayout().getVisibility());

		// pages added while a layout is pending show once the posted refresh runs
		tabs.setTabPageOrder(new String[] { "A", "B", "C", "D" });
		idle();
		assertEquals(4, tabs.getViewPager().getAdapter().getCount());
		assertEquals(4, tabs.getTabLayout().getTabCount());
	}

	@Test
	public void layerOrderReordersThePagerWhoseFragmentsShowThePagesContent() {
		MgTabControl tabs = tabs();
		// With layer order "2","1" the adapter's order follows. The fragment with tab index 2 is
		// then looked up among the activity's fragments, and its holder's first child must be the
		// second page's content view.
		tabs.setLayerOrder(new String[] { "2", "1" });
		idle();
		assertEquals(Arrays.asList("2", "1"), tabs.getPagerAdapter().getPageOrder());
		TabPageFragment shown = null;
		for (Fragment fragment : window.getSupportFragmentManager().getFragments())
			if (fragment instanceof TabPageFragment && ((TabPageFragment) fragment).getTabIndex() == 2)
				shown = (TabPageFragment) fragment;
		assertNotNull(shown);
		assertSame(((TabPage) tabs.getPages().get(1)).getContentView(), ((ViewGroup) shown.getView()).getChildAt(0));
		TabPage page = (TabPage) tabs.getPages().get(1);
		page.addVerticalScroll();
		page.removeScrollViews(); // the emptied scroll view leaves the holder
		// After a scroll view is added and removed, the holder keeps a single child, the page
		// itself.
		assertEquals(1, ((ViewGroup) shown.getView()).getChildCount());
		assertSame(page, ((ViewGroup) shown.getView()).getChildAt(0));
	}
}
