/*
 * Checks an MgLabel in two stages under Robolectric. First it checks how the label's background
 * drawable responds to border, corner radius and fill settings, by sampling pixels through
 * ControlsTest.pixel. Then it checks that focusing the label queues an event for the control the
 * label is mapped to. The second stage creates ClientManager and empties the events queue first,
 * so the only event polled is the one the focus change produced.
 */
package com.torrazo.richclient.events;

import static com.torrazo.richclient.events.ControlsTest.pixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.torrazo.controls.MgLabel;
import com.torrazo.richclient.ClientManager;
import com.torrazo.richclient.tasks.Task;
import com.torrazo.unipaas.GuiManager;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.ControlType;
import com.torrazo.unipaas.gui.low.ControlsMap;
import com.torrazo.unipaas.gui.low.MapData;
import com.torrazo.unipaas.management.gui.MgControl;
import com.torrazo.unipaas.management.gui.MgForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * ControlsTest.App is the application under test, and native graphics mode makes the drawable
 * render real pixels that can be sampled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ControlsTest.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelTest {

	@Test
	public void labelBorderFillRadiusAndFocus() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		MgLabel label = new MgLabel(activity);
		label.setBorderVisible(true);
		label.setBorderWidth(2);
		label.setCornerRadius(12);
		label.setFillColor(new MgColor(255, 0, 0, 255));
		assertEquals(Color.BLUE, pixel(label.getBackground(), 40, 40, 20, 20));
		assertEquals(Color.rgb(128, 128, 128), pixel(label.getBackground(), 40, 40, 20, 0));
		assertEquals(Color.TRANSPARENT, pixel(label.getBackground(), 40, 40, 0, 0)); // the rounded corner
		// With the border hidden, the sample that showed the border colour now matches the fill
		// sample.
		label.setBorderVisible(false);
		assertEquals(Color.BLUE, pixel(label.getBackground(), 40, 40, 20, 0));
		label.setBorderVisible(true); // shown again: the border is back
		assertEquals(Color.rgb(128, 128, 128), pixel(label.getBackground(), 40, 40, 20, 0));
		label.setFillColor(new MgColor()); // the default fill stays through a later border change
		label.setCornerRadius(4);
		// After the fill is reset to a default MgColor, a later radius change still leaves the
		// label's own default background object in place rather than a new drawable.
		assertSame(label.getDefaultBackground(), label.getBackground());

		ClientManager.getInstance(); // registers the GuiEvents handlers
		GuiManager.getEventsManager().queue.clear();
		MgControl control = new MgControl(ControlType.CTRL_TYPE_BUTTON, new MgForm(new Task(1, 0)), 4);
		// Mapping the label to an MgControl in ControlsMap lets the focus handling find the
		// control to put on the event; the final assertSame depends on this mapping.
		ControlsMap.getInstance().add(label, new MapData(control, null));
		// The label has to be in an activity's window and focusable in touch mode before
		// requestFocus can return true.
		activity.setContentView(label);
		label.setFocusableInTouchMode(true);
		assertTrue(label.requestFocus()); // the form lets focus move: GOT_FOCUS
		Event focus = GuiManager.getEventsManager().queue.poll();
		assertEquals(2001, focus.eventCode);
		assertSame(control, focus.control);
	}
}
