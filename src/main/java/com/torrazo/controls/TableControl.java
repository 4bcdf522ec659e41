/*
 * Abstract base for a table view: a header row of column titles above a list inside a
 * swipe-refresh layout. It keeps the columns (TableColumns) and a list of TableRowItem rows whose
 * index fields follow their list positions. It also keeps the scroll state that onLayout reapplies
 * to the list. Appearance setters store a value and call refreshAppearance, which rebuilds the
 * table and header backgrounds, while subclasses supply the row count, row data and index
 * handling. init() must run before anything that reads columns, rows or the item adapter.
 */
package com.torrazo.controls;

import Controls.com.magicsoftware.support.IBackgroundOwner;
import Controls.com.magicsoftware.support.IBorder;
import Controls.com.magicsoftware.support.ICornerRadius;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.magic.java.elemnts.Rectangle;
import com.magic.java.elemnts.RefParam;
import com.torrazo.core.R;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.GuiCommand;
import com.torrazo.unipaas.gui.low.GuiEventType;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.TableEvents;
import com.torrazo.unipaas.gui.low.TableItemData;
import com.torrazo.unipaas.gui.low.TableManager;
import com.torrazo.util.Debug;
import com.torrazo.util.DefaultColors;
import com.torrazo.util.Logger;

import java.util.ArrayList;

public abstract class TableControl extends MgBaseView implements IBorder, ICornerRadius, IBackgroundOwner {
	private TableColumns items; // the table's columns

	MgColor tableColor;
	private MgColor headerColor;
	private MgColor textColor;

	// properties
	private boolean showLineDividers;

	/**
	 * Created in init(); setBackColor notifies it, so it must not be reached before init().
	 */
	public TableListAdapter listAdapter;
	private boolean hasLeadingOffset, notifyEnabled;
	private int totalWidth;
	/**
	 * Height given to each rectangle from measureColumns and divisor in updateVisibleRows; while
	 * it is 0 the visible row count is not updated.
	 */
	public int rowHeight;
	private boolean hasTitle = false;

	// rows of the table
	protected ArrayList rows;

	// first visible item index and top index offset,
	// 0 represents the top item is fully showed.
	protected int firstVisibleIndex, topIndexOffset = 0;
	/**
	 * visibleRowCount is recomputed by updateVisibleRows; shownItemCount is kept by subclasses in
	 * setItemsShown.
	 */
	protected int visibleRowCount = 0, shownItemCount = 0;
	protected boolean pendingRefresh = false;

	/**
	 * Applied on all four sides by the two-argument constructor only.
	 */
	public final int defaultPadding = 2;

	/**
	 * Null until BorderColor() fills in the default border color.
	 */
	MgColor borderColor;

	int cornerRadiusValue = 2;
	int borderWidthValue = 1;
	boolean borderVisible = true;
	int backgroundColorValue;

	public boolean initialized;

	/**
	 * Filled lazily by getController().
	 */
	TableManager controller = null;

	private Drawable backgroundDrawable;
	/**
	 * Keeps the last divider drawable, including one saved while dividers are turned off.
	 */
	Drawable dividerDrawable;

	protected ArrayList<TableItemData> dataItems = new ArrayList<TableItemData>(); // the list adapter's items
	protected boolean userScrolling;
	final TableListViewAdapter listViewAdapter = new TableListViewAdapter(this); // the list's adapter: the shown rows

	{
		// The initializer runs after the superclass constructor and before either constructor
		// body, so getListView() and getHeaderLayout() already work in the constructors.
		inflate(getContext(), R.layout.table_control, this); // header row above the list
		// once the table has its height, the list under the title takes the rest of it
		addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
			// Only height changes matter. The swipe-refresh container's layout params get the
			// table height less the title height and are applied to the list view; a table 600 px
			// tall with a 40 px title gives 560.
			if (bottom - top != oldBottom - oldTop) {
				ViewGroup.LayoutParams params = getSwipeRefresh().getLayoutParams();
				params.height = bottom - top - TitleHeight();
				getListView().setLayoutParams(params);
			}
		});
	}

	public LinearLayout getHeaderLayout() {
		return (LinearLayout) findViewById(R.id.table_header);
	}

	public ListView getListView() {
		return (ListView) findViewById(R.id.table_list);
	}

	public TableListAdapter getItemAdapter() {
		return listAdapter;
	}

	public boolean isUserScrolling() {
		return userScrolling;
	}

	public TableControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
		backgroundDrawable = new ColorDrawable(Color.WHITE);
		GuiUtils.setFocusableState(this, false);
	}

	/**
	 * Unlike the other constructor, this one sets no padding, white background drawable or
	 * focusable state, and turns line dividers off.
	 */
	public TableControl(Context context) {
		super(context);
		setShowLineDividers(false);
	}

	// mirrors the horizontal position inside the total width
	private void applyOffset(RefParam positionRef) {
		// The new x is totalWidth minus the rectangle's right edge, mirroring it horizontally;
		// width, y and height stay as measured.
		Rectangle offset = (Rectangle) positionRef.value;
		offset.setX(widthMinus(offset.getX() + offset.getWidth()));
		positionRef.value = offset;
	}

	private int widthMinus(int width) {
		return (totalWidth - width);
	}

	/**
	 * Looks up the control data once and reuses it on later calls.
	 */
	final TableManager getController() {
		if (controller == null) {
			controller = (TableManager) GuiUtils.getControlData(this);
		}

		return controller;
	}

	private void reset() {
	}

	@Override
	public MgColor BorderColor() {
		if (borderColor == null) {
			borderColor = new MgColor(DefaultColors.BORDER_COLOR);
		}

		return borderColor;
	}

	@Override
	public boolean BorderVisible() {
		return borderVisible;
	}

	@Override
	public int BorderWidth() {
		return !BorderVisible() ? 0 : borderWidthValue;
	}

	@Override
	public int CornerRadius() {
		return cornerRadiusValue;
	}

	public boolean ShowLineDividers() {
		return showLineDividers;
	}

	public int TitleHeight() {
		// Reads the header's layout params height, not its measured height.
		return getHeaderLayout().getLayoutParams().height;
	}

	/**
	 * x is the sum of the widths of the columns before columnNum. Integer.MAX_VALUE instead means
	 * the space after the last column, whose width is the rest of the view. With widths 40, 60 and
	 * 80, column 2 gives x 100 and width 80, and MAX_VALUE gives x 180 and width getWidth() - 180.
	 * Other columnNum values must be below the column count.
	 */
	public Rectangle measureColumns(int columnNum, int textWidth) {
		int columnsBefore;
		Rectangle columnPosition = new Rectangle();

		if (columnNum == Integer.MAX_VALUE) {
			columnsBefore = items.size();
		} else {
			columnsBefore = columnNum;
		}
		for (int i = 0; i < columnsBefore; i++) {
			columnPosition.setX(columnPosition.getX() + items.get(i).getColumnWidth());
		}
		if (columnNum == Integer.MAX_VALUE)

		{
			columnPosition.setWidth(getWidth() - columnPosition.getX());
		} else {
			columnPosition.setWidth(items.get(columnNum).getColumnWidth());
		}
		columnPosition.setY(0);
		columnPosition.setHeight(rowHeight);

		// A leading offset trims 1 px from real columns only, not from the trailing area.
		if (hasLeadingOffset() && columnNum != Integer.MAX_VALUE)
			columnPosition.setWidth(columnPosition.getWidth() - 1);

		// Leaves room for the 1 px divider that setShowLineDividers installs.
		if (ShowLineDividers())
			columnPosition.setHeight(columnPosition.getHeight() - 1);

		// For a titled table, x is replaced by its mirrored value from applyOffset.
		if (hasTitle) {
			RefParam positionRef = new RefParam(columnPosition);
			applyOffset(positionRef);
			columnPosition = (Rectangle) positionRef.value;
		}
		return columnPosition;
	}

	@Override
	public void setBorderWidth(int borderWidthValue) {
		this.borderWidthValue = borderWidthValue;
		refreshAppearance();
	}

	public abstract void setItemData(int rowIndex, GuiCommand cmd);

	// set index of the first visible item, notify table to redraw it's rows
	// if necessary.
	public void setFirstVisible(final int index, boolean enableUpdate) {
		trySetIndex(index, enableUpdate);
	}

	public void disposeItem(TableRowItem row) {
		try {
			// Failures are printed and reported through Debug instead of being thrown to the
			// caller.
			TableEvents.getInstance().handleEvent(GuiEventType.DISPOSE_ITEM, this, row);
		} catch (Exception e) {
			e.printStackTrace();
			Debug.reportError("Unexpected exception occurred.", false);
		}
	}

	@Override
	public void setBackColor(MgColor value) {
		// A null color is ignored.
		if (value != null) {
			this.tableColor = value;
			refreshAppearance();
			getItemAdapter().notifyDataSetChanged();
		}
	}

	public void setShowLineDividers(boolean value) {
		this.showLineDividers = value;

		// The current divider is kept in dividerDrawable before it is cleared; a null divider does
		// not overwrite the saved one.
		if (value == false) {
			if (getListView().getDivider() != null) {
				dividerDrawable = getListView().getDivider();
			}
			getListView().setDivider(null);
		} else {
			// Turning dividers on always builds a fresh 1 px divider from the border color.
			dividerDrawable = new ColorDrawable(
					GuiUtils.toColor(BorderColor(), GuiUtils.getColorFlag(this)));
			getListView().setDivider(dividerDrawable);
			getListView().setDividerHeight(1);
		}
		invalidate();
	}

	public void setColumnWidths(Integer[] ColumnWidths) {
		items.setWidths(ColumnWidths);
	}

	@Override
	public Drawable getBackgroundDrawable() {
		return this.backgroundDrawable;
	}

	public void setTitleHeight(int value) {
		// First we need to set the header layout
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getHeaderLayout().getLayoutParams();
		params.height = value;
		getHeaderLayout().setLayoutParams(params);

		// Then the list view takes the table's height less the title height
		SwipeRefreshLayout parent = (SwipeRefreshLayout) getListView().getParent();
		params = (LinearLayout.LayoutParams) parent.getLayoutParams();
		// Uses the current view height; the layout listener in the initializer recomputes the list
		// height whenever the table height changes.
		params.height = getHeight() - value;

		getListView().setLayoutParams(params);
	}

	@Override
	public void setBorderColor(MgColor value) {
		borderColor = value;
		// The divider is recolored only while dividers are shown.
		if (showLineDividers) {
			dividerDrawable = new ColorDrawable(
					GuiUtils.toColor(BorderColor(), GuiUtils.getColorFlag(this)));
			getListView().setDivider(dividerDrawable);
			getListView().setDividerHeight(1);
		}
		refreshAppearance();
	}

	@Override
	public void setBorderVisible(boolean value) {
		borderVisible = value;

		// the border width is 0 when the border is invisible
		refreshAppearance();
	}

	// Sets the index of the first visible item; subclasses may scroll to it
	// afterwards.
	public boolean trySetIndex(final int index, boolean enableUpdate) {
		// The base table ignores the index and reports false; TableControlUnlimitedItems clamps
		// and stores it.
		return false;
	}
	
	@Override
	public void setCornerRadius(int value) {
		cornerRadiusValue = value;
		refreshAppearance();
	}

	// Sets the header background color to the given value
	public void setHeaderColor(MgColor value) {
		// The check compares references, and value must not be null; a default color leaves the
		// current header background in place.
		if (headerColor != value && !value.isDefaultColor()) {
			headerColor = value;
			GuiUtils.setBackground(getHeaderLayout(), new ColorDrawable(Color
				.argb((headerColor.getAlpha()), headerColor.getRed(), headerColor.getGreen(), headerColor.getBlue())));
		}
	}

	// set/reset the notify-enabled state that notifies data-set-changed and it's processing.
	public void setNotifyEnabled(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}

	// Before SetItemcCount was called, the Table holds 0 items.
	public void setItemCount(int itemCount) {
		setItemsShown(itemCount);
	}

	// Defines whether the table items font color will change to the given value
	public void setTextColor2(MgColor value) {
		if (textColor != value && !value.isDefaultColor()) {
			textColor = value;

			// Only the column title views are recolored here.
			for (int i = 0; i < getColumnCount(); i++) {
				items.get(i).getTitleView().setTextColor(Color.argb((textColor
					.getAlpha()), textColor.getRed(), textColor.getGreen(), textColor.getBlue()));
			}
		}
	}

	protected abstract void refreshRows(boolean updateList);

	public TableRowItem getItem(int index) {
		// Valid indexes run from 0 to rows.size() - 1.
		Debug.assertCondition(index >= 0 && index < rows.size());
		return (TableRowItem) rows.get(index);
	}

	@Override
	public void refreshAppearance() {
		// Nothing is drawn until setBackColor has given a table color.
		if (getTableColor() != null) {

			int strokeColor = -1;
			int tableColor, headerColor;
			int cacheHint = -1;
			int strokeWidth = 0;
			if (!getTableColor().isDefaultColor()) {
				strokeColor = GuiUtils.toColor(BorderColor(), GuiUtils.getColorFlag(this));
				boolean isTransparent = getController().isOpaque() ? false : true;
				tableColor = GuiUtils.toColor(getTableColor(), isTransparent);
				headerColor = getResources().getColor(R.color.table_header);
				// The list's cache color hint follows the table color; with the default color it
				// stays -1, and a hint of 0 also turns off the scrolling cache.
				cacheHint = tableColor;
				strokeWidth = BorderWidth();
			} else {
				// The default color gives a white fill with a 1 px black stroke, whatever the
				// border settings are.
				tableColor = Color.WHITE;
				strokeColor = Color.BLACK;
				headerColor = getResources().getColor(R.color.table_header);
				strokeWidth = 1;
			}

			GuiUtils.setBackground(this, new CustomBackgroundDrawable(tableColor, getTableColor().getAlpha(),
				strokeColor, 0, strokeWidth, this));

			// The header always gets full alpha and a stroke width of 0.
			GuiUtils.setBackground(getHeaderLayout(),
				new CustomBackgroundDrawable(headerColor, 255, strokeColor, 0, 0, getHeaderLayout()));

			getListView().setCacheColorHint(cacheHint);
			if (cacheHint == 0) {
				getListView().setScrollingCacheEnabled(false);
			}
		}
	}

	public void resetItemsFrom(int startIndex) {
		// Resets the columns, not the rows, from startIndex to the last one.
		for (int i = startIndex; i < items.size(); i++) {
			items.get(i).reset();
		}
	}

// Called right after the items count has been updated; fills the list
// with new items or clears excessive items.

	public abstract void setItemsShown(int value);

	public int getItemsCount() {
		return rows.size();
	}

	// the offset of the top visible index from the top position.
	public int getTopIndexDistanceFromTop() {
		return topIndexOffset;
	}

	public int getXCorner() {
		return getScrollX();
	}

	public int getYCorner() {
		return getScrollY();
	}

	public TableColumns getItems() {
		return items;
	}

	public void insertItem(int insertAt) {
		// Rows from insertAt onward are renumbered so each index field matches its list position;
		// with rows 0 to 4 and insertAt 2, the old rows 2, 3 and 4 become 3, 4 and 5.
		TableRowItem newItem = new TableRowItem(insertAt, this);
		rows.add(insertAt, newItem);

		// set the indexes of the new/moved rows
		int rowsSize = rows.size();
		for (int j = insertAt; j < rowsSize; j++) {
			TableRowItem lastRow = (TableRowItem) rows.get(j);
			lastRow.index = j;
		}
	}

	public void updateColumnLayout()
	{
		// Header child i is sized from column i of the TableManager: its display width when the
		// column is visible, otherwise width 0 and INVISIBLE. The header needs at least as many
		// children as there are columns.
		int columnCount = getColumnCount();
		TableManager tableManager = getController();

		for (int index = 0; index < columnCount; index++) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getHeaderLayout().getChildAt(index)
					.getLayoutParams();
			params.width = tableManager.getColumn(index).isVisible()
					? tableManager.getColumn(index).getDisplayWidth() : 0;
			getHeaderLayout().getChildAt(index).setLayoutParams(params);
			getHeaderLayout().setGravity(Gravity.LEFT);
			getHeaderLayout().getChildAt(index)
					.setVisibility(tableManager.getColumn(index).isVisible() ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void removeItem(int removeAt) {
		// Later rows are renumbered the same way; removing at 1 from rows 0 to 4 turns the old
		// rows 2 to 4 into 1 to 3.
		rows.remove(removeAt);

		// set the indexes of the new/moved rows
		int rowsSize = rows.size();
		for (int j = removeAt; j < rowsSize; j++) {
			TableRowItem lastRow = (TableRowItem) rows.get(j);
			lastRow.index = j;
		}
	}

	public boolean hasLeadingOffset() {
		return hasLeadingOffset;
	}

	public boolean hasTitle() {
		return hasTitle;
	}

	public int getShownItemCount() {
		return shownItemCount;
	}

	public int getFirstVisibleIndex() {
		return firstVisibleIndex;
	}

	public int getVisibleRowCount() {
		// Recomputed on every call because the list height can change.
		updateVisibleRows();
		return visibleRowCount;
	}

	public void init() {
		// Creates empty columns and rows and the default item adapter; calling it again replaces
		// them all.
		reset();
		initialized = true;
		setNotifyEnabled(true);
		items = new TableColumns(this);
		rows = new ArrayList<TableRowItem>();
		listAdapter = new DefaultTableListAdapter(this);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Logger.getInstance().debug("TableControl::onLayout %s %d %d %d %d parent=%s", this, l, t, r, b, getParent());

		// restore the list's scroll position
		if (!isUserScrolling()) {
			getListView().setSelectionFromTop(getFirstVisibleIndex(), getTopIndexDistanceFromTop());
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Exceptions from the resize event or the column layout are printed and swallowed, so the
		// size change still completes.
		try {
			TableEvents.getInstance().handleEvent(GuiEventType.RESIZE, this, null);
			updateColumnLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getColumnCount() {
		return items.size();
	}

	protected void updateVisibleRows()
	{
		// Integer division drops a partly visible row, so a 500 px list with 48 px rows gives 10.
		if (rowHeight != 0) {
			int listViewHeight = getListView().getLayoutParams().height;
			visibleRowCount = listViewHeight / rowHeight;
		}
	}

	public MgColor getTableColor() {
		return tableColor;
	}

	public MgSwipeRefreshLayout getSwipeRefresh() {
		return (MgSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		backgroundColorValue = color;
	}
	
	public void setTopIndexDistanceFromTop(int value) {
		topIndexOffset = value;
	}
}
