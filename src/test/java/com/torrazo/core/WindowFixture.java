/*
 * Base for Robolectric tests that need a window holding a form. open() starts an EmptyWindow
 * activity with the next form number and the drawer flag as intent extras, creates the form and a
 * controller for a fresh task, and maps the form to a control model. It then sets the form as
 * content, either directly or inside the navigation drawer, and updates the application's form
 * list and counters before showing the form. Finally it runs the looper and empties the event
 * queue, so each test starts with nothing queued; tests call open() before using window, form or
 * formControl.
 */
package com.torrazo.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torrazo.controls.MyForm;
import com.torrazo.richclient.ClientManager;
import com.torrazo.richclient.events.Queued;
import com.torrazo.richclient.gui.EditBase;
import com.torrazo.richclient.gui.FormController;
import com.torrazo.richclient.tasks.Task;
import com.torrazo.unipaas.gui.ControlType;
import com.torrazo.unipaas.gui.low.ControlsMap;
import com.torrazo.unipaas.gui.low.MapData;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Opens windows holding a form the way the start does, with the form's models mapped. */
public abstract class WindowFixture {
	/**
	 * The counter is static, so each form opened in the run gets a task id, starting at 100, that
	 * no earlier form used.
	 */
	private static long taskIds = 100;
	protected CoreApplication app;
	protected ActivityController<EmptyWindow> controller;
	protected EmptyWindow window;
	protected MyForm form;
	protected FormController formModel;
	protected EditBase formControl;

	@Before
	public void startClient() {
		app = CoreApplication.getInstance();
		// Makes sure the client manager exists before any window is opened.
		ClientManager.getInstance();
	}

	protected void open(boolean drawer) {
		// The new form takes the number one above the last one, and that number is written back
		// only after the form is registered.
		int number = app.g_FormNumber + 1;
		controller = Robolectric.buildActivity(EmptyWindow.class, new Intent()
				.putExtra("FormNumber", number).putExtra("isNavigationDrawer", drawer)).setup();
		window = controller.get();
		form = new MyForm(window, true);
		formModel = new FormController(new Task(taskIds++, 0));
		formControl = map(form, formModel);
		window.setForm(form);
		if (drawer) {
			// In drawer mode the form goes at index 0 of the drawer layout, and the drawer becomes
			// the content view.
			window.getNavigationDrawer().addView(form, 0);
			window.getNavigationDrawer().setForm(form);
			window.setContentView(window.getNavigationDrawer());
		} else
			window.setContentView(form);
		app.g_Forms.add(form);
		app.g_openForms++;
		app.g_FormNumber = number;
		window.showForm();
		idle();
		// Drops whatever was queued while the window opened, so that a test's first take holds
		// only its own records.
		Queued.take();
	}

	/** Maps the view to a new control model of the form, driven by the object. */
	protected EditBase map(View view, Object object) {
		// Each mapped view gets a button-type model on the form's controller with index 0; the
		// object is stored with it in the map data.
		EditBase control = new EditBase(ControlType.CTRL_TYPE_BUTTON, formModel, 0);
		ControlsMap.getInstance().add(view, new MapData(control, object));
		return control;
	}

	protected static void idle() {
		// Runs the main-looper work posted within the next 500 ms of simulated time, including
		// delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}
}
