/*
 * Table whose rows are created and removed as the item count changes. setItemData queues each row
 * command on the TableManager's handler instead of applying it directly. setItemsShown keeps the
 * rows, the placeholder data items and shownItemCount in step with the count.
 */
package com.torrazo.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import com.torrazo.unipaas.gui.GuiCommand;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.TableItemData;
import com.torrazo.unipaas.gui.low.TableManager;

import java.util.ArrayList;

@TargetApi(11)
public class TableControlUnlimitedItems extends TableControl {

	public TableControlUnlimitedItems(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TableControlUnlimitedItems(Context context) {
		super(context);
	}

	@Override
	public void setItemData(int rowIndex, GuiCommand cmd) {
		TableManager controller = (TableManager) GuiUtils.getControlData(this);
		if (controller != null) {
			// Nothing is sent without control data. Clearing userScrolling lets the next onLayout
			// restore the stored scroll position.
			Message message = new Message();
			message.what = 255;
			message.arg1 = rowIndex;
			message.obj = cmd;
			userScrolling = false;
			controller.getHandler().sendMessage(message);
		}
	}

	@Override
	public boolean trySetIndex(final int index, boolean enableUpdate) {
		int adjustedIndex;
		// the first visible index is limited by the number of visible rows.
		adjustedIndex = rows.size() - visibleRowCount + 1 <= index ? rows.size() - visibleRowCount + 1 : index;
		adjustedIndex = adjustedIndex >= 0 ? adjustedIndex : 0;
		firstVisibleIndex = adjustedIndex;

		if (enableUpdate) {
			// The list selection is applied later by the posted runnable.
			post(new SetSelectionRunnable(this));
		}
		return true;
	}

	@Override
	protected void refreshRows(boolean updateList) {
	}

	@Override
	public void setItemsShown(int itemCount) {
		if (shownItemCount != itemCount) {
			// remove the extra Items if there are any.
			while (shownItemCount > itemCount && itemCount >= 0) {
				TableRowItem lastRow = (TableRowItem) rows.get(shownItemCount - 1);
				lastRow.dispose();
				rows.remove(--shownItemCount);
			}
			if (itemCount == 0) {
				dataItems.clear();
				for (TableRowItem currRow : (ArrayList<TableRowItem>) rows) {
					currRow.dispose();
				}
			}
			// add items if necessary
			while (shownItemCount < itemCount) {
				rows.add(new TableRowItem(shownItemCount, this));
				TableItemData oldDataItem = new TableItemData();
				oldDataItem.index = shownItemCount;
				oldDataItem.loaded = false;
				// A placeholder marked not loaded is added only when the adapter has no entry at
				// that index, so existing data entries are kept.
				if (getItemAdapter().getCount() < oldDataItem.index + 1) {
					getItemAdapter().addItem(oldDataItem);
				}
				shownItemCount++;
			}
			shownItemCount = itemCount;
			listViewAdapter.notifyDataSetChanged();
			refreshRows(true);
		}
	}
}
