/*
 * Tests the window's menus, keys, finishing, colours and rotation, and checks each through the
 * menu items it builds or the records taken from the event queue. menu() wraps entries in an
 * MgMenu, entry() makes an event entry with a given id, visibility and enabled state, and ids()
 * lists a built menu's item ids in order.
 */
package com.torrazo.core;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.torrazo.controls.MgTabControl;
import com.torrazo.controls.Subform;
import com.torrazo.richclient.events.Queued;
import com.torrazo.richclient.gui.EditBase;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.MenuEntryType;
import com.torrazo.unipaas.gui.MenuStyle;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.TagData;
import com.torrazo.unipaas.management.gui.MgMenu;
import com.torrazo.unipaas.management.gui.MgMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WindowTest extends WindowFixture {

	static MgMenu menu(MgMenuEntry... entries) {
		MgMenu menu = new MgMenu();
		menu.entries.addAll(Arrays.asList(entries));
		return menu;
	}

	static MgMenuEntry entry(int id, boolean visible, boolean enabled) {
		MgMenuEntry entry = new MgMenuEntry(id, MenuEntryType.EVENT, "Item " + id);
		entry.visible = visible;
		entry.enabled = enabled;
		return entry;
	}

	static int[] ids(Menu menu) {
		int[] ids = new int[menu.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = menu.getItem(i).getItemId();
		return ids;
	}

	@Test
	public void optionsMenuHoldsTheFormsContextThenActionBarEntries() {
		open(false);
		MgMenuEntry hidden = new MgMenuEntry(91, MenuEntryType.MENU, "Hidden"), disabled = new MgMenuEntry(93, MenuEntryType.MENU, "Off");
		hidden.visible = false;
		hidden.subEntries.add(entry(92, true, true));
		disabled.enabled = false;
		disabled.subEntries.add(entry(94, true, true)); // sub-menus whose entries are not shown
		// Entry 1 is the only context entry that is both visible and enabled, and both submenus
		// are hidden or disabled; the options menu is expected to hold 1 and then the action bar's
		// 4.
		formControl.menus.put(MenuStyle.MENU_STYLE_CONTEXT, menu(entry(1, true, true), entry(2, false, true), entry(3, true, false), hidden, disabled));
		formControl.menus.put(MenuStyle.MENU_STYLE_ACTION_BAR, menu(entry(4, true, true)));
		MenuBuilder options = new MenuBuilder(window);
		window.onCreateOptionsMenu(options);
		assertArrayEquals(new int[] { 1, 4 }, ids(options));
		// Building the options menu queues one record with nothing after the colon.
		assertEquals(Arrays.asList("2134:"), Queued.take());
	}

	@Test
	public void contextMenuItemSelectionSetsTheEntryAndQueuesIt() {
		open(false);
		View control = new View(window);
		form.addView(control);
		EditBase model = map(control, null);
		MgMenuEntry entry = entry(5, true, true);
		// Entry 6 is hidden, so only 5 appears in the control's context menu.
		model.menus.put(MenuStyle.MENU_STYLE_CONTEXT, menu(entry(6, false, true), entry));
		ContextMenuBuilder contextMenu = new ContextMenuBuilder(window);
		window.onCreateContextMenu(contextMenu, control, null);
		assertArrayEquals(new int[] { 5 }, ids(contextMenu));

		// Selecting item 5 sets the entry on the control's tag and queues a record ending in 5,
		// after the record queued while the menu was built.
		window.onContextItemSelected(contextMenu.findItem(5));
		assertSame(entry, ((TagData) control.getTag()).getSelectedMenuEntry());
		assertEquals(Arrays.asList("2134:", "2133:5"), Queued.take());
	}

	@Test
	public void backClosesTheDrawerFirstThenQueuesClosingOfTheTopForm() {
		open(true);
		window.getNavigationDrawer().openDrawer(Gravity.LEFT, false);
		Queued.take();
		// Back returns true while the drawer is open; the loop then runs the looper and the
		// drawer's scroll twenty times so that the closing slide can finish.
		assertTrue(window.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		for (int i = 0; i < 20; i++) { // the drawer slides closed
			idle();
			window.getNavigationDrawer().computeScroll();
		}
		assertFalse(window.getNavigationDrawer().isDrawerOpen(Gravity.LEFT));
		// Closing the drawer with back queues nothing.
		assertTrue(Queued.take().isEmpty());

		window.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A second back, with the drawer shut, queues one record instead.
		assertEquals(Arrays.asList("2122"), Queued.take());
	}

	@Test
	public void enterKeyUpReachesTheFocusedControlAsKeyDown13() {
		open(false);
		EditText text = new EditText(window);
		form.addView(text);
		map(text, null);
		text.requestFocus();
		// An enter key-up on the focused, mapped EditText is consumed and queued as one record
		// ending in 13.
		assertTrue(window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
		assertEquals(Arrays.asList("2135:13"), Queued.take());
	}

	@Test
	public void finishDisposesTheChildrenAndRestoresTheCounters() {
		open(false);
		Subform subform = new Subform(window, null);
		View inner = new View(window);
		subform.addView(inner);
		form.addView(subform);
		map(subform, null);
		map(inner, null);
		// Finishing removes the views from both form and subform, clears the inner view's tag and
		// queues one record for each of the two mapped children; the application's counters and
		// form list are then expected as asserted.
		window.finish();
		assertEquals(0, form.getChildCount());
		assertEquals(0, subform.getChildCount());
		assertNull(inner.getTag());
		assertEquals(Arrays.asList("2136:", "2136:"), Queued.take());
		assertEquals(-1, app.g_FormNumber);
		assertEquals(-1, app.g_openForms);
		assertTrue(app.g_Forms.isEmpty());
	}

	@Test
	public void windowColoursReachATabControlOnlyWhereItsOwnColourIsDefault() {
		open(false);
		form.addView(new View(window));
		MgTabControl tabs = (MgTabControl) View.inflate(window, R.layout.tab_control, null);
		GuiUtils.initControl(tabs);
		form.addView(tabs);
		MgColor red = new MgColor(255, 200, 0, 0), blue = new MgColor(255, 0, 0, 200), green = new MgColor(255, 0, 200, 0);
		tabs.setTabForeground(new MgColor()); // its own title colour is the default one
		// The tab control's own title colour is the default one, so the window's title colour
		// replaces it.
		window.setTitleColor(blue);
		assertSame(blue, tabs.getTabColor());
		tabs.setTabBackground(green); // its own background colour
		// The tab control has its own green background, so the window's red does not reach it.
		window.setBackgroundColor(red);
		assertSame(green, tabs.getTabBackground());
	}

	@Test
	public void rotationQueuesTheRotationEvent() {
		open(false);
		// Landscape qualifiers followed by a configuration change queue one record.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(new Configuration(window.getResources().getConfiguration()));
		assertEquals(Arrays.asList("2123"), Queued.take());
	}
}
