package com.torrazo.controls;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The swipe-to-refresh layout holding a table's list.
 */
public class MgSwipeRefreshLayout extends SwipeRefreshLayout {
	public MgSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
