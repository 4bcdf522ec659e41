package com.torrazo.controls;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RelativeLayout;

import com.torrazo.core.WindowFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormTest extends WindowFixture {

	@Test
	public void formIsWrappedVerticallyThenHorizontallyAndUnwrapped() {
		open(false);
		MyForm inner = new MyForm(window, false);
		inner.addVerticalScroll();
		inner.addHorizontalScroll();
		assertTrue(inner.getOuterView() instanceof MgVerticalScroll);
		assertTrue(inner.getOuterView().getChildAt(0) instanceof MgHorizontalScroll);
		assertSame(inner, ((MgHorizontalScroll) inner.getOuterView().getChildAt(0)).getChildAt(0));
		inner.removeScrollViews();
		assertSame(inner, inner.getOuterView());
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
		assertEquals(10, ((RelativeLayout.LayoutParams) outer.getLayoutParams()).leftMargin);
		assertEquals(100, outer.getLayoutParams().height);
		assertSame(subform, ((MgHorizontalScroll) subform.getOuterView().getChildAt(0)).getChildAt(0));
		subform.removeScrollViews();
		assertSame(subform, form.getChildAt(0));
		assertEquals(20, ((RelativeLayout.LayoutParams) subform.getLayoutParams()).topMargin);
	}

	@Test
	public void subformRelayoutDecidesItsScrollingAgain() {
		open(false);
		Subform subform = subform();
		View control = new View(window);
		subform.addView(control, new RelativeLayout.LayoutParams(50, 300));
		subform.relayout();
		idle();
		assertTrue(subform.getOuterView() instanceof MgVerticalScroll);
		assertSame(subform, subform.getOuterView().getChildAt(0));

		control.setLayoutParams(new RelativeLayout.LayoutParams(300, 300));
		subform.relayout();
		idle();
		assertTrue(subform.getOuterView().getChildAt(0) instanceof MgHorizontalScroll);

		control.setLayoutParams(new RelativeLayout.LayoutParams(50, 50));
		subform.relayout();
		idle();
		assertSame(subform, subform.getOuterView());
		assertSame(subform, form.getChildAt(0));
	}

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
