package com.torrazo.unipaas.gui.low;

import com.torrazo.controls.TableControl;
import com.torrazo.controls.TableRowItem;
import com.torrazo.richclient.gui.GuiForm;
import com.torrazo.unipaas.GuiEvents;

/**
 * Events of a table, sent for the table's form: RESIZE (GuiEvents.tableResized) and DISPOSE_ITEM of a row
 * (GuiEvents.itemDisposed).
 */
public class TableEvents {
	private static final TableEvents instance = new TableEvents();

	public static TableEvents getInstance() {
		return instance;
	}

	public void handleEvent(GuiEventType type, TableControl table, Object data) {
		GuiForm form = FormLookup.getInstance().findForm(table).getForm();
		if (type == GuiEventType.RESIZE)
			GuiEvents.tableResized.handle(form);
		else if (type == GuiEventType.DISPOSE_ITEM)
			GuiEvents.itemDisposed.handle(form, ((TableRowItem) data).index);
	}
}
