package com.torrazo.controls;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A column of a table: its width and its title in the table's header. A column of width 0 is
 * hidden.
 */
public class TableColumn {
	private final TextView titleView;
	private int width;

	public TableColumn(TableControl table) {
		titleView = new TextView(table.getContext());
		table.getHeaderLayout().addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public int getColumnWidth() {
		return width;
	}

	public int getDisplayWidth() {
		return getColumnWidth();
	}

	public boolean isVisible() {
		return width > 0;
	}

	void setWidth(int width) {
		this.width = width;
		titleView.getLayoutParams().width = width;
		titleView.requestLayout();
	}

	public TextView getTitleView() {
		return titleView;
	}

	/** clears the title and the width */
	public void reset() {
		titleView.setText("");
		setWidth(0);
	}
}
