package com.torrazo.richclient.SegmentedControl;

import Controls.com.magicsoftware.support.IBackgroundOwner;
import Controls.com.magicsoftware.support.ITextColorOwner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.magic.java.elemnts.Alignment;
import com.magic.java.elemnts.DrawableList;
import com.magic.java.elemnts.TextStyle;
import com.torrazo.core.R;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.ButtonState;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.TagData;

import java.util.ArrayList;

/**
 * The Client-Visual (Java) implementation of a container for a group of segmented buttons.
 * this is the container layout.
 */
public class MgRadioPanel extends LinearLayout implements IBackgroundOwner, ITextColorOwner
{
	/**
	 * Keeps the segment titles in segmentItems and one ToggleButton per title in segmentButtons,
	 * matched through the index in each button's TagData.
	 */
	private Boolean hideText;		
	private Boolean enabledState;
	private Drawable defaultBackground;

	private ArrayList segmentItems; 
	private ArrayList segmentButtons;
	ColorStateList textColorStates;

	private int selectedSegmentIndex;
	private Boolean useStateDrawable;
	
	MgColor textColor;
	MgColor backgroundColor;
	StateListDrawable stateDrawable;

	private DrawableList drawables; 
	TextStyle textStyle;
	private Alignment contentAlignment;
	private Alignment secondaryAlignment;

		//============================================================================================
		// EVENT LISTENERS
		//============================================================================================
		/* checked-changed listener attached to every segment */
		private CompoundButton.OnCheckedChangeListener checkedChangeListener = new SegmentCheckedChangeListener(this);
	
		/* touch listener attached to every segment */
		private View.OnTouchListener touchListener = new SegmentTouchListener(this);
		
		//============================================================================================
		//============================================================================================

		
	/**
	 * Creates new RadioButtons (segments)
	 */

	public MgRadioPanel(Context context, Boolean useStateDrawableValue)
	{
		super(context);	

		setUseStateDrawable(useStateDrawableValue);
		setHideText(false);	
		// Read before anything changes the background, so getDefaultBackground returns the
		// original one.
		defaultBackground = getBackground();	
		enabledState = true;
		
		//initialize default text colors.
		setTextColorStates(new ToggleButton(context).getTextColors());
	}


	/**
	 * Called to create the amount of segments requested
	 */
	private void createSegments()
	{
		// The panel must already have a parent, and segmentItems must be set, or this throws a
		// NullPointerException.
		ViewGroup parent = (ViewGroup) getParent();
		// Post to the parent's UI thread to update the panel.
		parent.post(new PanelLayoutRunnable(this, this));
		
		for (int i = 0; i < getSegments().size(); i++)
		{
			String title = (String) getSegments().get(i);
			ToggleButton radioButton = createButton(title);
			((TagData) radioButton.getTag()).index = i;
			
			int nativeControlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
			// The first argument is the width; height -1 equals MATCH_PARENT, and weight 1 gives
			// each segment an equal share of the remaining width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(nativeControlHeight, -1, 1);
			
			radioButton.setLayoutParams(params);
			segmentButtons.add(radioButton);
		
			// The segment is added with a null background,
			// otherwise the new background layer would be put in front of the segment borders.
			radioButton.setBackgroundDrawable(null);

			// The drawable is adapted to the segment once the UI thread has
			// finished with the segment and its layout params have a value.
			parent.post(new SegmentBackgroundRunnable(this, this, radioButton));
		}
	}


	/**
	 * Gets the specified drawable for the specified state.
	 */
	Drawable getDrawableForState(ButtonState state)
	{
		Drawable drawable = null;
		
		switch (state)
		{
			case NORMAL:
				// Requires a list of at least four entries; the NORMAL, CHECKED and DISABLED
				// states read entries 3, 1 and 2, and any other state returns null.
				drawable = getDrawables().get(3);
				break;
			case CHECKED:
				drawable = getDrawables().get(1);
				break;
			case DISABLED:
				drawable = getDrawables().get(2);
				break;	
			default:
				break;
		}
				
		return drawable;
	}
	
	
	/**
	 * Creates a radiobutton/segment.
	 * @param title - the segment's title
	 * @return the radiobutton/segment
	 */
	ToggleButton createButton(String title)
	{
		ToggleButton button = new ToggleButton(getContext());
		
		// The ToggleButton's label changes depending on whether it is in the on or off state,
		// so all labels are cleared first.
		button.setText("");
		button.setTextOff("");
		button.setTextOn("");
	
		button.setTag(new TagData());
		
		// With hidden text the labels stay empty, and text color and style are never applied; when
		// text is shown, getTextStyle must be non-null.
		if (!isTextHidden())
		{
			button.setText(title);
			button.setTextOff(title);
			button.setTextOn(title);
			
			if (getTextColor() != null)
				button.setTextColor(Color.argb(getTextColor().getAlpha(), getTextColor().getRed(), getTextColor().getGreen(), getTextColor().getBlue()));
			
			button.setTypeface(getTextStyle().getTypeface());
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextStyle().getSize());		
		}
	
		// The Boolean is unboxed, so a null useStateDrawable throws here; a state drawable and a
		// plain background color are never both applied.
		if (getUseStateDrawable() && getDrawables() != null)
			applyStateDrawable(button);
		
		if (!getUseStateDrawable() && getBackgroundColor() != null)
			button.setBackgroundColor(GuiUtils.toColor(getBackgroundColor(), GuiUtils.getColorFlag(this)));
		
		button.setOnCheckedChangeListener(checkedChangeListener);
		button.setOnTouchListener(touchListener);
	
		button.setEnabled(getEnabledState());
		
		if (getContentAlignment() != null)
		{
			button.setGravity(getContentAlignment().getGravity());
			button.setTag(R.id.ContentAlignment, getContentAlignment());
		}
		
		// Applied after the content alignment, so when both are set, the secondary one wins for
		// gravity and for the tag.
		if (getSecondaryAlignment() != null)
		{
			button.setGravity(getSecondaryAlignment().getGravity());
			button.setTag(R.id.ContentAlignment, getSecondaryAlignment());
		}
		
		// Remove shadow
		button.setShadowLayer(0, 0, 0, 0);
		
		return button;
	}
	
	
	/**
	 * Sets the default ColorStateList.
	 */
	public void setTextColorStates(ColorStateList textColorStatesValue)
	{
		textColorStates = textColorStatesValue;
	}
	
	
	/**
	 * Sets an adapted StateListDrawable to the segment.
	 */
	void applyStateDrawable(ToggleButton radioButton)
	{
		// A StateListDrawable uses the first matching entry, so disabled is listed first and takes
		// precedence over checked. The entries must be BitmapDrawables, or the casts throw.
		stateDrawable = new StateListDrawable();
		stateDrawable.addState(new int[] {-android.R.attr.state_enabled }, (BitmapDrawable) getDrawableForState(ButtonState.DISABLED));
		stateDrawable.addState(new int[] { android.R.attr.state_checked }, (BitmapDrawable) getDrawableForState(ButtonState.CHECKED));
		stateDrawable.addState(new int[] { -android.R.attr.state_checked }, (BitmapDrawable) getDrawableForState(ButtonState.NORMAL));
	
		radioButton.setBackgroundDrawable(stateDrawable);
	}
	
	
	/**
	 * Sets the alignment of the text in the ToggleButtons.
	 */
	public void setContentAlignment(Alignment alignment)
	{
		contentAlignment = alignment;
	}


	/**
	 * Sets the segment's text style.
	 */
	public void setTextStyle(TextStyle style)
	{
		textStyle = style;
	}
	
	
	/**
	 * Sets the RadioButton's backgrounds
	 */
	public void setDrawables(DrawableList drawablesValue)
	{
		if (drawables != drawablesValue)
			drawables = drawablesValue;
	}

	
	/**
	 * Sets Background Color
	 */
	@Override
	public void setBackgroundColor(MgColor color)
	{
		// A null or transparent color is ignored and the previous color kept, so the background
		// color can never be cleared through this setter.
		if (color != null && !color.isTransparent())
			backgroundColor = color;		
	}
	
	
	/**
	 * Sets UseStateDrawable
	 */
	public void setUseStateDrawable(Boolean useStateDrawableValue)
	{
		useStateDrawable = useStateDrawableValue;
	}
	
	
	/**
	 * Sets Segments Titles and creates the segments.
	 * @param segments titles' ArrayList
	 */
	public void setSegments(ArrayList segments)
	{
		// A null list keeps the previous titles, but the button list is still rebuilt from
		// scratch.
		if (segments != null)
			segmentItems = segments;
		
		segmentButtons = null;
		if (segmentItems != null)
		{
			segmentButtons = new ArrayList(segmentItems.size());
		}

		createSegments();
	}

	
	/**
	 * Called internally. 
	 * @return The context's default background.
	 */
	@Override
	public Drawable getDefaultBackground()
	{
		return defaultBackground;
	}
	
	
	/**
	 * Sets the relative alignment of the text inside of the control
	 * Used as a callback
	 */
	public void setSecondaryAlignment(Alignment alignment)
	{
		secondaryAlignment = alignment;
	}
	
	
	/**
	 * Hides the segment's titles
	 * @param hideTextValue - boolean indicates if text should be hidden.
	 */
	public void setHideText(Boolean hideTextValue)
	{
		hideText = hideTextValue;
	}


	/**
	 * 
	 * @return the UseStateDrawable value.
	 */
	public Boolean getUseStateDrawable()
	{
		return useStateDrawable;
	}
	
	
	/**
	 * Sets the segments enabled state.
	 * @param enabled - boolean 
	 */
	public void setEnabledState(Boolean enabled)
	{
		// Stored for buttons created later and applied to existing ones.
		enabledState = enabled;
		if (segmentButtons != null)
		{
			for (int i = 0; i < segmentButtons.size(); i++)
			{	
				ToggleButton segment = (ToggleButton) segmentButtons.get(i);
				segment.setEnabled(enabled);
			}
		}
	}
	
	
	/**
	 * Checks if text should be hidden.
	 * @return boolean indicating Hide Text value
	 */
	public Boolean isTextHidden()
	{
		return hideText;
	}

	
	/**
	 * Sets Text Color
	 */
	@Override
	public void setTextColor(MgColor color)
	{
		// A null color keeps the stored color, but still selects the default color states below.
		if (color != null ) textColor = color;
		
		// This tests the view's own enabled flag, not enabledState.
		if (!isEnabled()) 
		{
			if (segmentButtons != null)
			{
				for (Object segButton: segmentButtons)
				{
					ToggleButton button = (ToggleButton) segButton;
					
					// Disabled segments, checked ones included, are colored gray.
					button.setTextColor(Color.GRAY);
				}
			}
		}
		else
		{
				// All segments are affected, even a checked segment.
				if (color == null || color.isTransparent())
				{				
					if (segmentButtons != null)
					{
						for (Object segButton: segmentButtons)
						{
							ToggleButton button = (ToggleButton) segButton;
								button.setTextColor(getTextColorStates());
						}
					}
				}
				else 
				{
						if (segmentButtons != null)
						{
							for (Object segButton: segmentButtons)
							{
								ToggleButton button = (ToggleButton) segButton;
								button.setTextColor(Color.argb(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue()));
							}
						}

				}			
		}
	}	
	
	
	/**
	 * Gets the Text Color.
	 * @return Text Color
	 */
	@Override
	public MgColor getTextColor()
	{
		return textColor;
	}
	

	@Override
	public void clearState()
	{
	}
	
	
	/**
	 * Called internally in order to get the text style.
	 * @return the applied TextStyle.
	 */
	public TextStyle getTextStyle()
	{
		return textStyle;
	}
	
	
	/**
	 * Called internally in order to get the back color of this control
	 */
	public MgColor getBackgroundColor()
	{
		return backgroundColor;
	}
	
	
	/**
	 * @return the requested checked index.
	 */
	public int getSelectedSegmentIndex()
	{
		return selectedSegmentIndex;
	}
	
	
	/**
	 * Called internally. 
	 * @return the enabled state.
	 */
	public Boolean getEnabledState()
	{
		return enabledState;
	}


	/**
	 * @return the drawables used by the segments.
	 */
	public DrawableList getDrawables()
	{
		return drawables;
	}
	

	/**
	 * Called internally. 
	 * @return The applied ContentAlignment
	 */
	public Alignment getContentAlignment()
	{
		return contentAlignment;
	}
	
	
	/**
	 * Called internally. 
	 * @return The applied SecondaryAlignment
	 */
	public Alignment getSecondaryAlignment()
	{
		return secondaryAlignment;
	}
	
	
	/**
	 * Resizes the background images of the segments.
	 */
	public void applyStyleToButtons()
	{
		if (getUseStateDrawable() && segmentButtons != null)
		{
			for (Object segment : segmentButtons) 
			{
				ToggleButton toggle = (ToggleButton) segment;
				TagData segInfo = (TagData) toggle.getTag();

				// The panel's own tag must be TagData; its image settings are copied into every
				// segment.
				segInfo.setImage((((TagData) getTag()).getImage()));
				segInfo.setImageStyle((((TagData) getTag()).getImageStyle()));
				segInfo.setImageCount((((TagData) getTag()).getImageCount()));

				// The scaled width is the segment width times the image count; for example, a
				// width of 100 with 4 images gives 400.
				Drawable tempDrawable = GuiUtils.scaleImage(segInfo.getImage(),
						toggle.getLayoutParams().width * segInfo.getImageCount(),
						toggle.getLayoutParams().height, segInfo.getImageStyle(), true);

				if (tempDrawable != null)
				{
					// Drawables are rebuilt from the scaled image only when scaling returned a
					// drawable.
					setDrawables(GuiUtils.createDrawables(((BitmapDrawable) tempDrawable).getBitmap(),
							segInfo.getImageCount()));
					applyStateDrawable(toggle);	
				}
			}
		}		
	}
	
	
	/**
	 * Called internally. 
	 * @return the reservior of the segments titles.
	 */
	public ArrayList getSegments()
	{
		return segmentItems;
	}
	
	
	/**
	 * Called internally. 
	 * @return the default ColorStateList.
	 */
	public ColorStateList getTextColorStates()
	{
		return textColorStates;
	}
	
	
	/**
	   *--------------------------------------------------------------------------------
	   * <br>Title: onSizeChanged
	   * <br>Description: Called when the size of this view has changed.
	   * <br>Input: 
	   * <br>	<br>w:  Current width of this view.
	   * <br>	h:  Current height of this view.
	   * <br>	oldw:  Old width of this view.
	   * <br>	oldh:  Old height of this view.
	   * <br>Return: none     
	   *--------------------------------------------------------------------------------
	   */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Skips scaling while either dimension is still zero.
		if (w > 0 && h > 0)
			applyStyleToButtons();
	}

	
	/**
	 * Sets the requested checked index.
	 */
	public void setSelectedSegmentIndex(int value)
	{
		// Without buttons the index is not stored at all.
		if (segmentButtons != null)
		{
			selectedSegmentIndex = value;
			for (int i = 0; i < segmentButtons.size(); i++)
			{
				ToggleButton segButton = (ToggleButton) segmentButtons.get(i);
				
				// The listener is detached so these programmatic changes do not fire it; a value
				// matching no index unchecks every segment.
				segButton.setOnCheckedChangeListener(null);
				segButton.setChecked(((TagData) segButton.getTag()).index == value);
				segButton.setOnCheckedChangeListener(checkedChangeListener);
			} 
		}
	}
}
