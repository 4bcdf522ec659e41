/*
 * Builds standalone controls (a group box, a segmented radio panel, tables and a text box) on a
 * plain activity, then checks their drawing and layout and the events they queue. Native graphics
 * mode lets pixel() read real colours from drawn drawables. map() ties a view to a new MgControl
 * on the test's form with 4 as its last argument, plus an optional object, so that the view's
 * events are queued with that control.
 */
package com.torrazo.richclient.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View.MeasureSpec;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.magic.java.elemnts.Rectangle;
import com.magic.java.elemnts.TextStyle;
import com.torrazo.controls.MgGroupBox;
import com.torrazo.controls.MgTextBox;
import com.torrazo.controls.TableControl;
import com.torrazo.controls.TableControlUnlimitedItems;
import com.torrazo.core.CoreApplication;
import com.torrazo.richclient.ClientManager;
import com.torrazo.richclient.SegmentedControl.MgRadioPanel;
import com.torrazo.richclient.gui.GuiControl;
import com.torrazo.richclient.tasks.Task;
import com.torrazo.unipaas.GuiManager;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.ControlType;
import com.torrazo.unipaas.gui.GuiCommand;
import com.torrazo.unipaas.gui.low.ControlTag;
import com.torrazo.unipaas.gui.low.ControlsMap;
import com.torrazo.unipaas.gui.low.LayersLayout;
import com.torrazo.unipaas.gui.low.MapData;
import com.torrazo.unipaas.gui.low.TableManager;
import com.torrazo.unipaas.gui.low.TagData;
import com.torrazo.unipaas.management.gui.IndexedEventType;
import com.torrazo.unipaas.management.gui.MgControl;
import com.torrazo.unipaas.management.gui.MgForm;
import com.torrazo.unipaas.management.gui.RecordAction;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

// the standalone controls built as the GUI layer builds them; their events read back from the queue
@RunWith(RobolectricTestRunner.class)
@Config(application = ControlsTest.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {

	/**
	 * Returns null for any user-defined function name.
	 */
	public static class App extends CoreApplication {
		@Override
		public String userDefinedFunction(String functionName) {
			return null;
		}
	}

	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final Task task = new Task(1, 0);
	private final MgForm form = new MgForm(task);

	@Before
	public void clearQueue() {
		ClientManager.getInstance(); // registers the GuiEvents handlers
		GuiManager.getEventsManager().queue.clear();
	}

	private static <T extends Event> T next(int eventCode) {
		Event event = GuiManager.getEventsManager().queue.poll();
		assertEquals(eventCode, event.eventCode);
		return (T) event;
	}

	private MgControl map(android.view.View view, ControlType type, Object object) {
		MgControl control = new MgControl(type, form, 4);
		ControlsMap.getInstance().add(view, new MapData(control, object));
		return control;
	}

	// the color at (x, y) of the drawable drawn w x h
	public static int pixel(Drawable drawable, int w, int h, int x, int y) {
		// The drawable is drawn into a fresh w x h ARGB bitmap with matching bounds, and the
		// packed ARGB pixel is returned; callers read the centre for a fill and row 0 for a
		// border.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void groupBoxCaptionFillAndLayers() {
		MgGroupBox box = new MgGroupBox(activity);
		box.addLabel();
		box.setCaption("Box");
		assertEquals("Box", box.getCaption());

		box.setBorderWidth(2);
		box.setFillColor(new MgColor(255, 0, 0, 255));
		assertEquals(Color.BLUE, pixel(box.getBackground(), 40, 40, 20, 20));
		// Row 0 falls inside the 2-pixel border, which is the opaque grey of
		// DefaultColors.BORDER_COLOR, because no border colour was set.
		assertEquals(Color.rgb(128, 128, 128), pixel(box.getBackground(), 40, 40, 20, 0)); // the border

		ControlTag tag = new ControlTag();
		tag.setLayout(new LayersLayout());
		box.setTag(tag);
		ArrayList<Canvas> painted = new ArrayList<>();
		((LayersLayout) tag.getLayout()).getLayers().add(painted::add);
		MgColor defaultFill = new MgColor();
		box.setFillColor(defaultFill);
		// A default MgColor counts as transparent; after drawing, the box falls back to its
		// default background, which is white like DefaultColors.BACKGROUND_COLOR.
		assertTrue(defaultFill.isTransparent());
		Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		box.draw(canvas);
		assertSame(canvas, painted.get(0));
		// a default fill shows the white default background once drawn
		assertSame(box.getDefaultBackground(), box.getBackground());
		assertEquals(Color.WHITE, pixel(box.getBackground(), 40, 40, 20, 20));
	}

	/**
	 * The panel is attached through a FrameLayout set as the activity's content, and its text
	 * style is set before its segments. The looper is then run so that the posted segment work is
	 * done.
	 */
	private MgRadioPanel panel(boolean hideText, String... titles) {
		MgRadioPanel panel = new MgRadioPanel(activity, false);
		FrameLayout parent = new FrameLayout(activity);
		activity.setContentView(parent);
		parent.addView(panel);
		panel.setHideText(hideText);
		panel.setTextStyle(new TextStyle(Typeface.DEFAULT, 12));
		panel.setSegments(new ArrayList<>(Arrays.asList(titles)));
		ShadowLooper.idleMainLooper();
		return panel;
	}

	private static ToggleButton segment(MgRadioPanel panel, int index) {
		return (ToggleButton) panel.getChildAt(index);
	}

	@Test
	public void segmentsTapAndSelection() {
		MgRadioPanel panel = panel(false, "A", "B", "C");
		assertEquals(3, panel.getChildCount());
		assertEquals("B", segment(panel, 1).getText().toString());
		// With hideText the segments keep no title.
		assertEquals("", segment(panel(true, "A", "B"), 1).getText().toString());

		GuiControl control = map(panel, ControlType.CTRL_TYPE_BUTTON, null);
		// A user click selects segment 1 and queues 2006 with the mapped control; its arg is 4,
		// the value map() gave the control.
		segment(panel, 1).performClick();
		assertEquals(1, panel.getSelectedSegmentIndex());
		Event select = next(2006);
		assertSame(control, select.control);
		assertEquals(4, select.arg);

		panel.setSelectedSegmentIndex(2);
		for (int i = 0; i < 3; i++)
			assertEquals(i == 2, segment(panel, i).isChecked());
		assertTrue(GuiManager.getEventsManager().queue.isEmpty()); // set by code: no event

		// an image strip of the states' parts: a resize rebuilds the state drawables from it
		Bitmap strip = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
		// With an image count of 4, each state is one pixel of the strip; the checked segment is
		// expected to show yellow, the second one.
		strip.setPixels(new int[] { Color.WHITE, Color.YELLOW, Color.CYAN, Color.MAGENTA }, 0, 4, 0, 0, 4, 1);
		((TagData) panel.getTag()).setImage(strip);
		((TagData) panel.getTag()).setImageCount(4);
		panel.setUseStateDrawable(true);
		segment(panel, 2).setLayoutParams(new LinearLayout.LayoutParams(80, 70)); // a segment of a set size
		panel.layout(0, 0, 320, 70);
		assertEquals(Color.YELLOW, pixel(segment(panel, 2).getBackground(), 10, 10, 5, 5)); // checked
		assertEquals(80, segment(panel, 2).getBackground().getIntrinsicWidth()); // its states scaled to it

		panel.setEnabled(false);
		panel.setTextColor(new MgColor(255, 255, 0, 0));
		// A disabled panel shows grey text even after a red text colour is set.
		assertEquals(Color.GRAY, segment(panel, 0).getCurrentTextColor());
	}

	/**
	 * The manager is handed back through a one-element array so that callers can reach it; the
	 * table is mapped with it and flagged opaque.
	 */
	private TableControl table(TableManager[] manager) {
		TableControl table = new TableControlUnlimitedItems(activity);
		table.init();
		manager[0] = new TableManager(table, true);
		map(table, ControlType.CTRL_TYPE_TABLE, manager[0]);
		return table;
	}

	private static int[] indexes(TableControl table) {
		int[] indexes = new int[table.getItemsCount()];
		for (int i = 0; i < indexes.length; i++)
			indexes[i] = table.getItem(i).index;
		return indexes;
	}

	@Test
	public void tableRowsColumnsAndData() {
		TableControl table = table(new TableManager[1]);
		table.setColumnWidths(new Integer[] { 80, 120, 60 });
		table.rowHeight = 30;
		table.layout(0, 0, 400, 300);
		// The first layout queues a resize record carrying the form's task.
		assertSame(task, next(IndexedEventType.RESIZE.eventCode).task);
		// Widths 80, 120 and 60: column 2 starts at 80 + 120 = 200, is 60 wide and is as high as
		// the 30 row height.
		Rectangle column = table.measureColumns(2, 0);
		assertArrayEquals(new int[] { 200, 60, 30 }, new int[] { column.getX(), column.getWidth(), column.getHeight() });
		// Past the last column, the area starts at 80 + 120 + 60 = 260 and fills the rest of the
		// 400 width, 140.
		Rectangle after = table.measureColumns(Integer.MAX_VALUE, 0);
		assertArrayEquals(new int[] { 260, 140 }, new int[] { after.getX(), after.getWidth() });
		assertEquals(10, table.getVisibleRowCount()); // 300 / 30
		table.setTitleHeight(30);
		table.setTitleHeight(30); // set again: the list is not shortened twice
		// Setting the title height twice still leaves the list at 300 - 30 = 270, not 240.
		assertEquals(270, table.getListView().getLayoutParams().height);
		table.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
		table.layout(0, 0, 400, 300);
		assertEquals(270, table.getListView().getHeight()); // laid out inside the table, under the title
		table.layout(0, 0, 400, 400); // a new height keeps the title
		next(IndexedEventType.RESIZE.eventCode);
		// The 400 height queues another resize, and the list becomes 400 - 30 = 370 under the kept
		// title.
		assertEquals(370, table.getListView().getLayoutParams().height);

		table.setItemCount(3);
		assertEquals(3, table.getItemAdapter().getCount());
		table.setItemCount(1);
		assertEquals(1, table.getItemsCount());
		assertEquals(2, ((GuiEventAction) next(RecordAction.DISPOSE_ITEM.eventCode)).line);
		assertEquals(1, ((GuiEventAction) next(RecordAction.DISPOSE_ITEM.eventCode)).line);
		assertEquals(1, table.getListView().getCount()); // the list shows the shown rows only

		table.insertItem(0);
		table.insertItem(1);
		// Two inserts into one item give three, renumbered 0, 1, 2; removing item 0 renumbers the
		// rest to 0, 1.
		assertArrayEquals(new int[] { 0, 1, 2 }, indexes(table));
		table.removeItem(0);
		assertArrayEquals(new int[] { 0, 1 }, indexes(table));

		table.setItemData(0, new GuiCommand("a", "b"));
		assertFalse(table.getItemAdapter().getItem(0).loaded); // loaded later by the controller's handler
		// Running the looper lets the posted load fill the item with the command's values.
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new Object[] { "a", "b" }, table.getItemAdapter().getItem(0).values);

		table.setItemCount(3); // reuses the kept data items
		assertEquals(3, table.getItemAdapter().getCount());
		assertEquals(3, table.getListView().getCount());
	}

	@Test
	public void tableDividersAndColors() {
		TableControl table = table(new TableManager[1]);
		table.setShowLineDividers(true);
		// Dividers are drawn in the same grey as the border; turning them off leaves the list with
		// no divider.
		assertEquals(Color.rgb(128, 128, 128), ((ColorDrawable) table.getListView().getDivider()).getColor());
		table.setShowLineDividers(false);
		assertNull(table.getListView().getDivider());

		table.setBackColor(new MgColor(255, 0, 255, 0));
		assertEquals(Color.GREEN, pixel(table.getBackground(), 40, 40, 20, 20));
		// Hiding and then showing the border brings back the grey top edge over the green fill.
		table.setBorderVisible(false);
		table.setBorderVisible(true); // shown again: the border is back
		assertEquals(Color.rgb(128, 128, 128), pixel(table.getBackground(), 40, 40, 20, 0));
		table.setBackColor(new MgColor()); // the default: white
		assertEquals(Color.WHITE, pixel(table.getBackground(), 40, 40, 20, 20));

		TableControl clear = new TableControlUnlimitedItems(activity);
		clear.init();
		// The manager is created with false, so this table is not flagged opaque and its colour
		// keeps its alpha.
		map(clear, ControlType.CTRL_TYPE_TABLE, new TableManager(clear, false)); // not opaque
		clear.setBackColor(new MgColor(128, 200, 40, 90));
		// An alpha of 128 read back as 128 shows it was applied once; applied twice it would come
		// out near 128 x 128 / 255, about 64.
		assertEquals(128, Color.alpha(pixel(clear.getBackground(), 40, 40, 20, 20))); // the color's alpha, once
	}

	@Test
	public void textBoxInput() {
		MgTextBox box = new MgTextBox(activity);
		MgControl control = map(box, ControlType.CTRL_TYPE_BUTTON, null);
		// The input connection feeds text in the way a keyboard would.
		InputConnection input = box.getEditText().onCreateInputConnection(new EditorInfo());

		input.commitText("12", 1);
		assertEquals("12", box.getEditText().getText().toString());
		// The text-modified record is posted, so the looper runs before it is taken; its blob ends
		// in "12".
		ShadowLooper.idleMainLooper();
		GuiEventAction modify = next(529);
		assertSame(control, modify.control);
		assertEquals("0,0,\0,\0,\0;12", modify.arguments.arguments[0].value);

		// With the digits-only mask, a committed "x" is undone, the text stays "12" and the cursor
		// returns to its end, 2.
		control.setInputMask("\\d*");
		input.commitText("x", 1);
		assertEquals("12", box.getEditText().getText().toString()); // restored
		assertEquals(2, box.getEditText().getSelectionStart());

		ShadowLooper.idleMainLooper();
		GuiManager.getEventsManager().queue.clear();
		// When the control is not modifiable, a committed "3" leaves the text as it was and queues
		// 2131 carrying the refused text.
		control.setModifiable(false);
		input.commitText("3", 1);
		assertEquals("12", box.getEditText().getText().toString());
		assertEquals("0,0,\0,\0,\0;3", ((GuiEventAction) next(2131)).arguments.arguments[0].value);
		// An empty commit and a delete each queue 2132.
		input.commitText("", 1);
		next(2132);
		input.deleteSurroundingText(1, 0); // refused: edit not allowed, no CTRL_MODIFY
		next(2132);
		ShadowLooper.idleMainLooper();
		assertTrue(GuiManager.getEventsManager().queue.isEmpty()); // no CTRL_MODIFY
	}
}
