/*
 * Draws an indicator under the selected tab and dividers between the tabs. onViewPagerPageChanged
 * stores the position and the scroll offset, then invalidates. onDraw slides the indicator from
 * the selected child toward the next one by that offset. The color setters replace arrays that are
 * picked by index modulo their length, and setTabColorizer reduces each array to a single color.
 */
package com.torrazo.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tab views that draws the selected tab's indicator, following the pager's scrolling, and
 * the dividers between tabs.
 */
class SlidingTabStrip extends LinearLayout {
	private static final int INDICATOR_DIPS = 3;

	private final Paint paint = new Paint();
	private final float density;
	private int[] indicatorColors = { 0xFF33B5E5 };
	private int[] dividerColors = { 0x20000000 };
	private int selectedPosition;
	private float selectionOffset;
	OnTabClickListener tabClickListener;

	SlidingTabStrip(Context context) {
		super(context);
		// LinearLayout skips onDraw by default, so drawing must be enabled for the indicator and
		// dividers to appear.
		setWillNotDraw(false);
		density = getResources().getDisplayMetrics().density;
	}

	void setTabClickListener(OnTabClickListener tabClickListener) {
		this.tabClickListener = tabClickListener;
	}

	void setSelectedIndicatorColors(int... colors) {
		indicatorColors = colors;
		invalidate();
	}

	void setDividerColors(int... colors) {
		dividerColors = colors;
		invalidate();
	}

	void setTabColorizer(MgTabColorizer colorizer) {
		setSelectedIndicatorColors(colorizer.indicatorColor);
		setDividerColors(colorizer.dividerColor);
	}

	/** The indicator moves from the tab at position toward the next one by offset (0 to 1). */
	void onViewPagerPageChanged(int position, float offset) {
		selectedPosition = position;
		selectionOffset = offset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getChildCount();
		int height = getHeight();
		// A position past the last child draws nothing, not even the dividers.
		if (selectedPosition >= count)
			return;
		View selected = getChildAt(selectedPosition);
		float left = selected.getLeft();
		float right = selected.getRight();
		if (selectionOffset > 0 && selectedPosition < count - 1) {
			View next = getChildAt(selectedPosition + 1);
			// Each edge moves toward the next tab's edge; with an offset of 0.5, a left edge at 0
			// and a next left edge at 100 give 50.
			left += selectionOffset * (next.getLeft() - left);
			right += selectionOffset * (next.getRight() - right);
		}
		paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
		// The indicator is three density-scaled pixels tall and sits along the strip's bottom
		// edge.
		canvas.drawRect(left, height - INDICATOR_DIPS * density, right, height, paint);

		for (int i = 0; i < count - 1; i++) {
			View child = getChildAt(i);
			paint.setColor(dividerColors[i % dividerColors.length]);
			// Each divider is one density-scaled pixel wide at a child's right edge and covers the
			// middle half of the height.
			canvas.drawRect(child.getRight(), height / 4, child.getRight() + density, height * 3 / 4, paint);
		}
	}
}
