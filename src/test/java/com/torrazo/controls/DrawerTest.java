/*
 * Checks the navigation drawer built from a form's drawer menu: which entries become list rows,
 * when a row's label view shows, and that a tapped entry is set on the drawer's tag at once but
 * queued only when the drawer closes. The test opens a drawer window through the fixture, puts the
 * menu on the form's control model and asks the window to build its options menu, which builds the
 * drawer list.
 */
package com.torrazo.controls;

import static org.junit.Assert.*;

import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ListView;

import com.torrazo.core.R;
import com.torrazo.core.WindowFixture;
import com.torrazo.richclient.events.Queued;
import com.torrazo.unipaas.gui.MenuEntryType;
import com.torrazo.unipaas.gui.MenuStyle;
import com.torrazo.unipaas.gui.low.TagData;
import com.torrazo.unipaas.management.gui.MgMenu;
import com.torrazo.unipaas.management.gui.MgMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends WindowFixture {

	@Test
	public void onlySelectableEntriesGetRowsAndATappedOneIsSentOnceTheDrawerCloses() {
		open(true);
		MgMenu menu = new MgMenu();
		MgMenuEntry submenu = new MgMenuEntry(3, MenuEntryType.MENU, "Sub");
		submenu.subEntries.add(new MgMenuEntry(4, MenuEntryType.EVENT, "In sub"));
		// Of the six entries the count below expects two rows; the separator, the submenu, the
		// hidden and the disabled entries are the ones left without rows.
		MgMenuEntry hidden = new MgMenuEntry(5, MenuEntryType.EVENT, "Hidden"), disabled = new MgMenuEntry(6, MenuEntryType.EVENT, "Off");
		hidden.visible = false;
		disabled.enabled = false;
		// The row shows "Last" without the ampersand, and its label "Group" makes its label view
		// visible, while row 0 has no label and its label view is gone.
		MgMenuEntry last = new MgMenuEntry(7, MenuEntryType.EVENT, "&Last");
		last.label = "Group";
		menu.entries.addAll(Arrays.asList(new MgMenuEntry(1, MenuEntryType.EVENT, "First"),
				new MgMenuEntry(2, MenuEntryType.SEPARATOR, ""), submenu, hidden, disabled, last));
		formControl.menus.put(MenuStyle.MENU_STYLE_NAVIGATION_DRAWER, menu);
		window.onCreateOptionsMenu(new MenuBuilder(window));

		MgNavigationDrawer drawer = window.getNavigationDrawer();
		ListView list = (ListView) drawer.findViewById(R.id.left_drawer);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Last", ((android.widget.TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.drawer_label).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.drawer_label).getVisibility());

		drawer.getDrawerToggle().onDrawerOpened(list);
		// Opening the drawer may queue records; they are taken and dropped so that the later takes
		// see only what the tap and the close add.
		Queued.take();
		list.performItemClick(row, 1, 1);
		assertSame(last, ((TagData) drawer.getTag()).getSelectedMenuEntry());
		// The tap alone queues nothing; the entry only waits on the drawer's tag.
		assertTrue(Queued.take().isEmpty());
		drawer.getDrawerToggle().onDrawerClosed(list);
		// Closing the drawer queues one record that ends in the tapped entry's id, 7.
		assertEquals(Arrays.asList("2138:7"), Queued.take());

		// A second open and close with no tap queues nothing, so a selection is sent once and then
		// forgotten.
		drawer.getDrawerToggle().onDrawerOpened(list);
		drawer.getDrawerToggle().onDrawerClosed(list);
		assertTrue(Queued.take().isEmpty());
	}
}
