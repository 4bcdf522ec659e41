/*
 * Tests how a form or subform is wrapped in vertical and horizontal scroll views and unwrapped
 * again, how a subform's relayout chooses its scrolling from its children's placements, how
 * backgrounds and borders are drawn, and how a paused window blocks touches. Each test opens a
 * plain window through the fixture. subform() adds a 100 x 100 subform at margins 10 and 20 to the
 * window's form, so a wrapper's layout params can be checked against these numbers.
 */
package com.torrazo.controls;

import static org.junit.Assert.*;

import static com.torrazo.richclient.events.ControlsTest.pixel;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrazo.core.WindowFixture;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.PlacementData;
import com.torrazo.unipaas.gui.low.TagData;

import com.torrazo.unipaas.env.MgColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class FormTest extends WindowFixture {

	@Test
	public void formIsWrappedVerticallyThenHorizontallyAndUnwrapped() {
		open(false);
		MyForm inner = new MyForm(window, false);
		inner.addVerticalScroll();
		inner.addHorizontalScroll();
		// The vertical scroll is outermost; it holds the horizontal scroll, which holds the form
		// itself.
		assertTrue(inner.getOuterView() instanceof MgVerticalScroll);
		assertTrue(inner.getOuterView().getChildAt(0) instanceof MgHorizontalScroll);
		assertSame(inner, ((MgHorizontalScroll) inner.getOuterView().getChildAt(0)).getChildAt(0));
		inner.removeScrollViews();
		assertSame(inner, inner.getOuterView());
		// The unwrapped form has no parent, because this inner form was never added to the window.
		assertNull(inner.getParent());
	}

	@Test
	public void subformWrapsInItsBoundsAndUnwrapsInItsPlace() {
		open(false);
		Subform subform = subform();
		subform.addVerticalScroll();
		subform.addHorizontalScroll();
		View outer = form.getChildAt(0);
		assertSame(subform.getOuterView(), outer);
		assertTrue(outer instanceof MgVerticalScroll);
		// The wrapper takes the subform's place in the form along with its layout params: left
		// margin 10 and height 100, both from subform().
		assertEquals(10, ((RelativeLayout.LayoutParams) outer.getLayoutParams()).leftMargin);
		assertEquals(100, outer.getLayoutParams().height);
		assertSame(subform, ((MgHorizontalScroll) subform.getOuterView().getChildAt(0)).getChildAt(0));
		subform.removeScrollViews();
		// After unwrapping, the subform is back at index 0 with its own params, top margin 20.
		assertSame(subform, form.getChildAt(0));
		assertEquals(20, ((RelativeLayout.LayoutParams) subform.getLayoutParams()).topMargin);
	}

	@Test
	public void subformRelayoutDecidesItsScrollingAgain() {
		open(false);
		Subform subform = subform();
		View control = new View(window);
		subform.addView(control);
		GuiUtils.initControl(control);
		// A child 50 wide and 300 high (5,10 to 55,310) is taller than the 100-high subform but
		// not wider, so only a vertical scroll is expected; its params take top 10 and height 300.
		Rect placement = new Rect(5, 10, 55, 310);
		((TagData) control.getTag()).setPlacementData(new PlacementData(control, placement, false));
		subform.relayout();
		idle();
		assertEquals(10, ((RelativeLayout.LayoutParams) control.getLayoutParams()).topMargin);
		assertEquals(300, control.getLayoutParams().height);
		assertTrue(subform.getOuterView() instanceof MgVerticalScroll);
		assertSame(subform, subform.getOuterView().getChildAt(0));

		// The child is now 300 wide as well, wider than 100, so a horizontal scroll appears inside
		// the vertical one.
		placement.set(5, 10, 305, 310);
		subform.relayout();
		idle();
		assertTrue(subform.getOuterView().getChildAt(0) instanceof MgHorizontalScroll);

		// A 50 x 50 child fits, so both wrappers go and the subform sits directly in the form
		// again.
		placement.set(5, 10, 55, 60);
		subform.relayout();
		idle();
		assertSame(subform, subform.getOuterView());
		assertSame(subform, form.getChildAt(0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void backgroundsTouchBlockingAndDetachOnWindowNotification() {
		open(false);
		form.setBackgroundColor(new MgColor());
		// A default MgColor leaves the form painted in the window's default form colour, compared
		// on its blue channel at the centre of a 10 x 10 drawing.
		assertEquals(GuiUtils.getDefaultFormColor(window).getBlue(), Color.blue(pixel(form.getBackground(), 10, 10, 5, 5)));
		Subform subform = subform();
		subform.setBackgroundColor(new MgColor(255, 0, 0, 255));
		subform.setBorderColor(new MgColor(255, 255, 0, 0));
		subform.setBorderWidth(3);
		subform.setBorderVisible(true);
		// The centre pixel (5,5) is the blue fill, and the top-edge pixel (5,0) falls inside the
		// 3-pixel red border.
		assertEquals(Color.BLUE, pixel(subform.getBackground(), 10, 10, 5, 5));
		assertEquals(Color.RED, pixel(subform.getBackground(), 10, 10, 5, 0));
		subform.setBorderVisible(false);
		subform.setBorderVisible(true); // shown again: the border is back
		assertEquals(Color.RED, pixel(subform.getBackground(), 10, 10, 5, 0));
		subform.addVerticalScroll();
		subform.setVisibility(View.GONE);
		// Hiding the subform also hides its outer scroll view, so the wrapper does not stay on
		// screen empty.
		assertEquals(View.GONE, subform.getOuterView().getVisibility());

		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		controller.pause();
		// A paused window's form intercepts touches so that its children get none; once resumed it
		// lets them through.
		assertTrue(form.onInterceptTouchEvent(touch));
		controller.resume();
		assertFalse(form.onInterceptTouchEvent(touch));

		// A notification from the window's observable detaches the form from its parent.
		window.observable.notifyChanged();
		assertNull(form.getParent());
	}

	/**
	 * A relayout requested while paused does not wrap the subform; the wrap happens on resume,
	 * with no idle() needed.
	 */
	@Test
	public void aPausedWindowHoldsTheRelayoutUntilItResumes() {
		open(false);
		Subform subform = subform();
		subform.addView(new View(window), new RelativeLayout.LayoutParams(50, 300));
		controller.pause();
		subform.relayout();
		idle();
		assertSame(subform, subform.getOuterView());
		controller.resume();
		assertTrue(subform.getOuterView() instanceof MgVerticalScroll);
	}

	/**
	 * The bounds 10,20 to 110,120 match the 100 x 100 params at margins 10 and 20, so the model's
	 * size and the view's size agree.
	 */
	private Subform subform() {
		Subform subform = new Subform(window, null);
		subform.bounds.set(10, 20, 110, 120);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(100, 100);
		lp.leftMargin = 10;
		lp.topMargin = 20;
		form.addView(subform, lp);
		return subform;
	}
}
