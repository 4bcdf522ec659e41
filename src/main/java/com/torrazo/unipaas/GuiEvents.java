package com.torrazo.unipaas;

import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.unipaas.gui.CellLocation;
import com.torrazo.unipaas.management.gui.IndexedEventType;
import com.torrazo.unipaas.management.gui.RecordAction;
import com.torrazo.unipaas.management.gui.RecordFlagAction;
import com.torrazo.unipaas.management.tasks.TimerObject;

import java.util.ArrayList;

/**
 * The slots through which the GUI layer hands its events on; the client's action dispatcher fills them
 * (registerHandlers). Each comment names what fires the slot and with which arguments; "the form's control"
 * is the control model mapped to the form's view.
 */
public class GuiEvents {

	public interface ControlHandler { void handle(ControlBase ctrl); }
	public interface ControlIntHandler { void handle(ControlBase ctrl, int value); }
	public interface TextHandler { void handle(ControlBase ctrl, String text); }
	public interface DataHandler { void handle(ControlBase ctrl, int event, String value); }
	public interface FlagHandler { void handle(ControlBase ctrl, int subTaskTag, boolean value); }
	public interface ListHandler { void handle(ControlBase ctrl, ArrayList list); }
	public interface ValueHandler { void handle(String value, ControlBase ctrl, int subTaskTag, boolean rightClick); }
	public interface TableHandler { void handle(ControlBase ctrl, int subTaskTag, boolean rightClick, CellLocation cell); }
	public interface FocusGainedHandler { boolean handle(ControlBase ctrl); }
	public interface ControlEventHandler { void handle(GuiObject form, ControlBase ctrl, int periodInStrokesCount); }
	public interface FormHandler { void handle(GuiObject form); }
	public interface RowHandler { void handle(GuiObject form, long row); }
	public interface RowFlagHandler { void handle(GuiObject form, long row, boolean state); }
	public interface RecordHandler { void handle(Long line, RecordAction action, GuiObject form); }
	public interface RecordFlagHandler { void handle(Long line, RecordFlagAction action, GuiObject form, boolean state); }
	public interface IndexedHandler { void handle(Long line, IndexedEventType type, GuiObject form, int periodInStrokesCount); }
	public interface TimerHandler { void handle(TimerObject timer); }

	/** segmented control tap (select): (control, sub-task tag) -> select event 2006 */
	public static ControlIntHandler select;
	/** GOT_FOCUS on a control (label, tab control): (control) -> flag event 2001 when the control's task is not the last focused one (or focus is required, or a combo box) */
	public static FocusGainedHandler focusGained;
	/** text box CTRL_MODIFY: (text box, its new text) -> text event 529 */
	public static TextHandler textModified;
	/** text box read-only input: (text box, the typed text) -> data event 2131 */
	public static TextHandler readOnlyInput;
	/** text box edit not allowed: (text box) -> data event 2132 */
	public static ControlHandler editNotAllowed;
	/** table RESIZE: (the table's form) -> indexed event RESIZE */
	public static FormHandler tableResized;
	/** table DISPOSE_ITEM: (the table's form, row index) -> record event DISPOSE_ITEM */
	public static RowHandler itemDisposed;
	/** MENU_ITEM_SELECTED (EventType: options, action bar or context menu): (control, or the form's control; entry id) -> data event 2133 */
	public static ControlIntHandler menuItemSelected;
	/** MENU_OPENING: (control, or the form's control) -> data event 2134 */
	public static ControlHandler menuOpening;
	/** KEY_DOWN: (focused control or null, key code) -> data event 2135 */
	public static ControlIntHandler keyDown;
	/** form CLOSING: (form) -> indexed event CLOSING */
	public static FormHandler formClosing;
	/** form DISPOSED: (form) -> finish the form's task (timers stopped, a terminated task removed) */
	public static FormHandler formDisposed;
	/** device rotation: (form) -> indexed event ROTATION */
	public static FormHandler deviceRotation;
	/** record event: (row, record action, form) */
	public static RecordHandler recordEvent;
	/** record flag event: (row, record flag action, form, state) */
	public static RecordFlagHandler recordFlagEvent;
	/** indexed event: (row or null, indexed event type, form, period in strokes count) */
	public static IndexedHandler indexedEvent;
	/** combo box list: (combo box, its item controls) -> list event 539 */
	public static ListHandler comboBoxList;
	/** value change of a control: (value, control, sub-task tag, right click) -> value event 2005 */
	public static ValueHandler valueChanged;
	/** caption change: (control, new caption) -> caption event 377 */
	public static TextHandler captionChanged;
	/** data event: (control or null, event code, value) */
	public static DataHandler dataEvent;
	/** table tap: (table, sub-task tag, right click, cell) -> table event 2007 (tables only) */
	public static TableHandler tableTap;
	/** Enter on a control (Enter key, editor action): (control) -> enter event 572 */
	public static ControlHandler enter;
	/** before the GUI layer handles an event of a control: (control) -> pre event 62 */
	public static ControlHandler preEvent;
	/** after the GUI layer handled an event of a control: (control) -> post event 63 */
	public static ControlHandler postEvent;
	/** a task timer's tick: (the TaskTimer) -> timer event 2004 while its task runs */
	public static TimerHandler timerTick;
	/** control event: (form, control or null, period in strokes count) -> the control's event 240 if allowed, else 242; no control: 245 on the form's task; then 564 */
	public static ControlEventHandler controlEvent;
	/** flag event: (control, sub-task tag, value) -> flag event 2001 */
	public static FlagHandler flagEvent;
	/** DISPOSED of a control (ControlEvents): (control) -> data event 2136 */
	public static ControlHandler controlDisposed;
	/** tab control page selected (tab tap): (tab control, page index) -> data event 2137 */
	public static ControlIntHandler tabPageSelected;
	/** table row shown before its data is loaded: (the table's form, row index) -> record event GET_ITEM */
	public static RowHandler itemRequested;
	/** table row selected or unselected: (the table's form, row index, selected) -> record flag event SELECTED */
	public static RowFlagHandler rowSelection;
	/** tap on the form outside its controls: (form) -> control event with no control */
	public static FormHandler formTap;
	/** tap on a control: (control) -> control event, period 0 */
	public static ControlHandler controlTap;
	/** button click: (button, sub-task tag) -> value event 2005 with no value */
	public static ControlIntHandler buttonClick;
	/** MENU_ITEM_SELECTED (GuiEventType: navigation drawer entry): (the form's control, entry id) -> data event 2138 */
	public static ControlIntHandler drawerEntrySelected;
}
