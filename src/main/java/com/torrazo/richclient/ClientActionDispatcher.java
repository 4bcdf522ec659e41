/*
 * Turns GUI callbacks into events queued for the client's events manager. registerHandlers puts
 * relay objects, each given this dispatcher, into the static GuiEvents fields. Several send
 * methods wrap a control, its sub-task tag and a numeric event code in a GuiEventAction and add it
 * through the ClientManager singleton's events manager. Record, record-flag and indexed events go
 * to DispatchHelper instead. Timer completions arrive through onTaskCompleted, and finishTask
 * stops a form's task timers and removes a terminated task from the TaskRegistry.
 */
package com.torrazo.richclient;

import com.torrazo.richclient.events.GuiEventAction;
import com.torrazo.richclient.gui.ControlBase;
import com.torrazo.richclient.gui.GuiControl;
import com.torrazo.richclient.gui.GuiForm;
import com.torrazo.richclient.gui.GuiObject;
import com.torrazo.richclient.rt.ArgumentList;
import com.torrazo.richclient.tasks.Task;
import com.torrazo.richclient.tasks.TaskData;
import com.torrazo.richclient.tasks.TaskRegistry;
import com.torrazo.richclient.tasks.TaskTimer;
import com.torrazo.unipaas.ActionDispatcherBase;
import com.torrazo.unipaas.GuiEvents;
import com.torrazo.unipaas.GuiManager;
import com.torrazo.unipaas.gui.CellLocation;
import com.torrazo.unipaas.gui.ControlType;
import com.torrazo.unipaas.management.data.BlobHelper;
import com.torrazo.unipaas.management.exp.ExpressionValue;
import com.torrazo.unipaas.management.gui.IndexedEventType;
import com.torrazo.unipaas.management.gui.MgControl;
import com.torrazo.unipaas.management.gui.MgForm;
import com.torrazo.unipaas.management.gui.RecordAction;
import com.torrazo.unipaas.management.gui.RecordFlagAction;
import com.torrazo.unipaas.management.tasks.TimerObject;
import com.torrazo.util.StorageType;

import java.util.ArrayList;

/**
 * When user triggers an event on a gui control an "Action" object is created,
 * that indicates the control and event-type.
 * The ClientActionDispatcher class is responsible for properly handling such actions.
 */
public class ClientActionDispatcher extends ActionDispatcherBase
{   

	/**
	 * Find the task that will handle the given action.<br>
	 * @param taskTag
	 * @param subTaskTag
	 * @return in case there is a suitable task: an instance of the task<br> 
	 * 		   otherwise: <b>null</b>
	 */
	private Task findTask(long taskTag, int subTaskTag)
	{
		// Looks the task up by both tag and sub-task tag in the shared TaskRegistry singleton; the
		// cast expects whatever the registry holds for that pair to be a rich-client Task.
		return (Task)TaskRegistry.getInstance().getTask(taskTag, subTaskTag);
	}

	
	/**
	 * dispatches a Control Event.<br>
	 * @param guiObject
	 * @param ctrl
	 * @param periodInStrokesCount
	 */
	void dispatchControlEvent(GuiObject guiObject, ControlBase ctrl, int periodInStrokesCount)
	{
		// The cast accepts null, so a missing control reaches the null branch below instead of
		// failing here.
		MgControl mgControl = (MgControl)ctrl;

		// Any exception thrown while raising or queuing is swallowed, so callers never see a
		// failure and the events after the failing step are simply not queued.
		try
		{
			// With no control, internal event 245 is queued on the task that owns the form, so
			// guiObject must then be an MgForm.
			if (mgControl == null)
			{
				// no control was specified for the control event
				GuiManager.getEventsManager().addTaskInternalEvent(((MgForm)guiObject).getTask(), 245);
			}
			else
			{
	        	// When the control allows it the control event is raised directly; otherwise
	        	// internal event 242 is queued for it with the same stroke count.
	        	if (mgControl.isControlEventAllowed())
	            	mgControl.raiseControlEvent();
	            else
	            	GuiManager.getEventsManager().addInternalEvent(mgControl, 242, periodInStrokesCount);			
			}

			// Internal event 564 is queued after either branch, with the same stroke count.
			GuiManager.getEventsManager().addInternalEvent(mgControl, 564, periodInStrokesCount);			
		}
		catch (Exception exception)
		{
			// failures are ignored
		}

	}
	
	

	/**
	 * dispatches a record event.<br>
	 * @param recordLine
	 * @param dataViewAction
	 * @param guiObject
	 */
	void dispatchRecordEvent(Long recordLine, RecordAction dataViewAction, GuiObject guiObject)
	{
		// A null recordLine throws on unboxing inside the try, so it is printed like any other
		// failure rather than propagated.
		try
		{
			DispatchHelper.dispatchRecordAction(recordLine.longValue(), dataViewAction, (GuiForm)guiObject);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	

	/**
	 * Unlike the record and indexed variants this has no try block, so an exception from the
	 * helper, or from unboxing a null recordLine, reaches the caller.
	 */
	void dispatchRecordFlagEvent(Long recordLine, RecordFlagAction dataViewAction, GuiObject guiObject, boolean state)
	{
		DispatchHelper.dispatchRecordFlagAction(recordLine.longValue(), dataViewAction, (GuiForm)guiObject, state);
	}
		

	void dispatchIndexedEvent(Long recordLine, IndexedEventType eventType, GuiObject guiObject, int periodInStrokesCount)
	{
		try
		{
			// Only the event type, form and stroke count are forwarded; recordLine is not used.
			DispatchHelper.dispatchIndexedAction(eventType, (GuiForm)guiObject, periodInStrokesCount);
			
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}


	/**
	 * Returns true only when focus was moved; a control that is not a GuiControl, or one meeting
	 * none of the conditions below, leaves focus alone and yields false.
	 */
	boolean processFocusedControl(ControlBase ctrl, int periodInStrokesCount)
	{
		boolean focusUpdated = false;
        // The focus event is sent only when the control belongs to another task than the last focused one,
        // when the control requires it, or for combo boxes.
        if (ctrl instanceof GuiControl)
        {
            GuiControl guiControl = (GuiControl)ctrl;
            if (ClientManager.getInstance().getLastFocusedTask() != guiControl.getTask() ||
                guiControl.isFocusRequired()
                || guiControl.getType() == ControlType.CTRL_TYPE_COMBO)
            {
                // Focus is updated before a flag event with value false is queued for the same
                // control.
                GuiManager.updateFocus(guiControl);
                sendFlagEvent(ctrl, periodInStrokesCount, false);

                focusUpdated = true;
            }
        }
        return focusUpdated;
	}


	/**
	 * Send enter event.<br>
	 * @param ctrl
	 */
	final void sendEnterEvent(ControlBase ctrl) 	
	{		
		GuiControl guiControl = (GuiControl)ctrl;
		// The sub-task tag is read with argument false, as in the pre, post and data events, and
		// travels with action code 572.
		int subTaskTag = guiControl.getSubTaskTag(false);
		
		GuiEventAction classSpecificAction = new GuiEventAction(guiControl, subTaskTag, true);
		classSpecificAction.setEventCode(572);
		
		ClientManager.getInstance().getEventsManager().addAction(classSpecificAction);
	}

	
	/**
	 * preGuiEvent.<br>
	 * @param ctrl
	 */
	final void sendPreEvent(ControlBase ctrl)
	{
		// Queues internal event 62 with the control's sub-task tag as the last argument; ctrl must
		// be both an MgControl and a GuiControl or one of the casts throws.
		ClientManager.getInstance().getEventsManager().addInternalEvent((MgControl)ctrl, 62, ((GuiControl)ctrl).getSubTaskTag(false));
	}

	
	/**
	 * postGuiEvent.<br>
	 * @param ctrl
	 */
	final void sendPostEvent(ControlBase ctrl)
	{
		// Same shape as sendPreEvent, but queues internal event 63.
		ClientManager.getInstance().getEventsManager().addInternalEvent((MgControl)ctrl, 63, ((GuiControl)ctrl).getSubTaskTag(false));
	}

	
	
	
	@Override
	protected void registerHandlers()
	{
		// GuiEvents holds static fields, so each assignment replaces whatever handler was
		// registered there before, for every user of GuiEvents.
		GuiEvents.select = new SelectRelay(this);
		GuiEvents.focusGained = new FocusGainedRelay(this);
		GuiEvents.textModified = new TextModifiedRelay(this);
		GuiEvents.readOnlyInput = new ReadOnlyInputRelay(this);
		GuiEvents.editNotAllowed = new EditNotAllowedRelay(this);
		GuiEvents.tableResized = new TableResizedRelay(this);
		GuiEvents.itemDisposed = new ItemDisposedRelay(this);
		GuiEvents.menuItemSelected = new MenuItemSelectedRelay(this);
		GuiEvents.menuOpening = new MenuOpeningRelay(this);
		GuiEvents.keyDown = new KeyDownRelay(this);	
		GuiEvents.formClosing = new FormClosingRelay(this);	
		GuiEvents.formDisposed = new FormDisposedRelay(this);
		GuiEvents.deviceRotation = new DeviceRotationRelay(this);
		GuiEvents.recordEvent = new RecordEventRelay(this);
		GuiEvents.recordFlagEvent = new RecordFlagEventRelay(this); 
		GuiEvents.indexedEvent = new IndexedEventRelay(this); 
		GuiEvents.comboBoxList = new ComboBoxListRelay(this);
		GuiEvents.valueChanged = new ValueChangedRelay(this);
		GuiEvents.captionChanged = new CaptionChangedRelay(this);
		GuiEvents.dataEvent = new DataEventRelay(this);
		GuiEvents.tableTap = new TableTapRelay(this);
		GuiEvents.enter = new EnterRelay(this);
		GuiEvents.preEvent = new PreEventRelay(this);
		// Six handlers (recordEvent, recordFlagEvent, indexedEvent, comboBoxList, tableTap and
		// enter) are assigned twice; each later assignment overwrites the earlier one, so the
		// Replacing relay is the one left registered.
		GuiEvents.recordFlagEvent = new ReplacingRecordFlagEventRelay(this);
		GuiEvents.indexedEvent = new ReplacingIndexedEventRelay(this);
		GuiEvents.postEvent = new PostEventRelay(this);
		GuiEvents.comboBoxList = new ReplacingComboBoxListRelay(this);
		GuiEvents.timerTick = new TimerTickRelay(this);
		GuiEvents.recordEvent = new ReplacingRecordEventRelay(this);
		GuiEvents.controlEvent = new ControlEventRelay(this);
		GuiEvents.tableTap = new ReplacingTableTapRelay(this);
		GuiEvents.enter = new ReplacingEnterRelay(this);
		GuiEvents.flagEvent = new FlagEventRelay(this);
		GuiEvents.controlDisposed = new ControlDisposedRelay(this);
		GuiEvents.tabPageSelected = new TabPageSelectedRelay(this);
		GuiEvents.itemRequested = new ItemRequestedRelay(this);
		GuiEvents.rowSelection = new RowSelectionRelay(this);
		GuiEvents.formTap = new FormTapRelay(this);
		GuiEvents.controlTap = new ControlTapRelay(this);
		GuiEvents.buttonClick = new ButtonClickRelay(this);
		GuiEvents.drawerEntrySelected = new DrawerEntrySelectedRelay(this);
	}
	
	
	
	/**
	 * select event.<br>
	 * @param ctrl
	 */
	public final void sendSelectEvent(ControlBase ctrl, int subTaskTag)
	{
		GuiControl guiControl = (GuiControl)ctrl;
		// A null control is ignored and nothing is queued.
		if (guiControl != null)
		{
			GuiEventAction classSpecificAction = new GuiEventAction(guiControl, subTaskTag, true);
			classSpecificAction.setEventCode(2006);
			ClientManager.getInstance().getEventsManager().addAction(classSpecificAction);	
		}
	}	

	
	/**
	 * data event.<br>
	 * @param ctrl
	 */
	public final void sendDataEvent(ControlBase ctrl, int event, String value)
	{	
		GuiControl guiControl = (GuiControl)ctrl;
		
		GuiEventAction classSpecificAction;
		// A null control still produces an action, built without a control or sub-task tag.
		if (ctrl == null)
			classSpecificAction = new GuiEventAction(true);
		else
			classSpecificAction = new GuiEventAction(guiControl, guiControl.getSubTaskTag(false), true);
		
		classSpecificAction.setEventCode(event);
		
		// the value is passed as a single blob argument
		ExpressionValue[] arguments = new ExpressionValue[1];
		// The string is wrapped as a blob with the default content type and sent as the action's
		// only argument, a BLOB-typed ExpressionValue.
		String blobValue = BlobHelper.createBlob(value, BlobHelper.DEFAULT_CONTENT_TYPE);
		arguments[0] = new ExpressionValue(StorageType.BLOB, false, blobValue);
		classSpecificAction.setArguments(new ArgumentList(arguments));
		
		ClientManager.getInstance().getEventsManager().addAction(classSpecificAction);
	}	

	
	/**
	 * flag event.<br>
	 * @param ctrl
	 */
	public final void sendFlagEvent(ControlBase ctrl, int subTaskTag, boolean value)
	{
		GuiControl guiControl = (GuiControl)ctrl;

		// Flag events use code 2001 and go through addFlagEvent rather than as a GuiEventAction.
		ClientManager.getInstance().getEventsManager().addFlagEvent(guiControl, subTaskTag, 2001, value);
	}


	public final void sendTableEvent(ControlBase ctrl, int subTaskTag, boolean mouseRightClick, CellLocation cellLocation)
	{
        GuiControl guiControl = (GuiControl)ctrl;
        // Null controls and non-table controls are ignored; tables get code 2007 with the
        // right-click flag and the clicked cell attached.
        if (guiControl != null && guiControl.getType() == ControlType.CTRL_TYPE_TABLE)
        {
        	GuiEventAction classSpecificAction = new GuiEventAction(guiControl, subTaskTag, true);
        	classSpecificAction.setEventCode(2007);

        	classSpecificAction.setRightClick(mouseRightClick);
           	classSpecificAction.setCellLocation(cellLocation);

        	ClientManager.getInstance().getEventsManager().addAction(classSpecificAction);
        }
	}


	/**
	 * text event.<br>
	 * @param ctrl
	 */
	public final void sendTextEvent(ControlBase ctrl, String value)
	{
		// Text changes reuse the data-event path with code 529, so the text arrives as a blob
		// argument.
		sendDataEvent(ctrl, 529, value);
	}

	
	/**
	 * cb event.<br>
	 * @param ctrl
	 */
	public final void sendListEvent(ControlBase ctrl, ArrayList list)
	{
		GuiControl guiControl = (GuiControl)ctrl;
		
		ArrayList<GuiControl> tempList = new ArrayList<GuiControl>();
		// The untyped list is copied into a typed one by casting each element; an element that is
		// not a GuiControl throws ClassCastException, and an empty list still queues a list event
		// with no items.
		for(ControlBase elem: (ArrayList<ControlBase>) list)			
			tempList.add((GuiControl)elem);
		
		ClientManager.getInstance().getEventsManager().addListEvent(guiControl, 539, tempList);		
	}

	
	
	/**
	 * caption event.<br>
	 * @param ctrl
	 */
	public final void sendCaptionEvent(ControlBase ctrl, String value)
	{
		// Caption changes take the same data-event path with code 377.
		sendDataEvent(ctrl, 377, value);
	}
	
	
	/**
	 * Finish task.<br>
	 * @param guiObject
	 */
	public final void finishTask(GuiObject guiObject) throws Exception 
	{
		// guiObject must be a GuiForm whose task exposes its TaskData.
		Task parentTask = ((GuiForm) guiObject).getTask();
		TaskData curTask = parentTask.getTaskData();
		
		// Timers are stopped before the terminated check, so a task that is still running loses
		// its timers but stays in the registry.
		TaskTimer.stopTimers(curTask);
		
		if (curTask.isTerminated())
			TaskRegistry.getInstance().removeTask(curTask.getId());
	}

	//on tasks completed by timer this will be our callback method
	public final void onTaskCompleted(TimerObject taskEvent)
	{
		// taskEvent must be a TaskTimer; any other TimerObject fails the cast.
		TaskData task = ((TaskTimer)taskEvent).getTaskData();
		Task richTask = task.getTask();
		// Integer division by 1000 truncates: an interval of 2500 gives 2, and anything below 1000
		// gives 0.
		int seconds = ((TaskTimer)taskEvent).getInterval()/1000;
		boolean sessionCancelled = ((TaskTimer)taskEvent).isSessionCancelled();
		
		//if the task is still running, send the timer event
		if (!task.isTerminated())
		{
			GuiEventAction classSpecificAction = new GuiEventAction(richTask, true);
			classSpecificAction.setTimerInfo(seconds, task.getId(), sessionCancelled);
			classSpecificAction.setControl(classSpecificAction.getControl());
			// When the session was cancelled the action keeps its own control; otherwise the
			// task's clicked control, which must be a GuiControl, is attached.
			if (!sessionCancelled)
				classSpecificAction.setControl((GuiControl)richTask.getClickedControl());
			// Timer actions carry code 2004 together with the seconds, task id and cancel flag.
			classSpecificAction.setEventCode(2004);
			ClientManager.getInstance().getEventsManager().addAction(classSpecificAction);
		}
	}


	/**
	 * ctrl must not be null, because its type is read before any check.
	 */
	public final void sendValueEvent(String value, ControlBase ctrl, int subTaskTag, boolean mouseRightClick) 
	{
		GuiControl guiControl = (GuiControl)ctrl;

		boolean mouseClickOnSameButton = mouseRightClick;

		// For a button the flag becomes true when the task's clicked control is this button;
		// otherwise, and for every other control type, it keeps the mouseRightClick value.
		if (guiControl.getType() == ControlType.CTRL_TYPE_BUTTON)  
		{
			//check if the same button that was pressed
			if (guiControl.getTask().getClickedControl() == guiControl)
				mouseClickOnSameButton = true;
		}
		
		// The action carries code 2005, the new value and the same-button flag computed above.
		GuiEventAction classSpecificAction = new GuiEventAction(guiControl, subTaskTag, true);
		classSpecificAction.setEventCode(2005);
		classSpecificAction.setValue(value);
		classSpecificAction.setClickOnSameButton(mouseClickOnSameButton);
		
		ClientManager.getInstance().getEventsManager().addAction(classSpecificAction);
	}	 

}
