package com.torrazo.unipaas.gui.low;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torrazo.controls.TableColumn;
import com.torrazo.controls.TableControl;
import com.torrazo.unipaas.gui.GuiCommand;

/**
 * The controller of a table: its columns, whether its color is opaque, and the handler that loads
 * row data on the UI thread.
 */
public class TableManager {
	private final TableControl table;
	private final boolean opaque;
	private final Handler handler = new Handler(Looper.getMainLooper(), this::loadRow);

	public TableManager(TableControl table, boolean opaque) {
		this.table = table;
		this.opaque = opaque;
	}

	public TableColumn getColumn(int index) {
		return table.getItems().get(index);
	}

	public boolean isOpaque() {
		return opaque;
	}

	public Handler getHandler() {
		return handler;
	}

	/** message 255: the row arg1 takes the values of the command obj and is loaded */
	private boolean loadRow(Message message) {
		if (message.what != 255)
			return false;
		TableItemData item = table.getItemAdapter().getItem(message.arg1);
		item.values = ((GuiCommand) message.obj).values;
		item.loaded = true;
		table.getItemAdapter().notifyDataSetChanged();
		return true;
	}
}
