/*
 * Shows a horizontally scrolling bar of tabs for a ViewPager, holding a SlidingTabStrip child that
 * receives one tab view per adapter page. Call setViewPager and setTabControl before setTabTitles,
 * because it reads the pager's adapter and current item and the tab control's names, images and
 * page order. Each tab comes from the custom layout if one was set, or else from a default bold
 * TextView, and only the current page's tab uses the full text color. Tab images load later
 * through posted TabImageLoader tasks. onSizeChanged asks GuiUtils to lay out the tab control when
 * tab settings exist and no images are used.
 */
package com.torrazo.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.torrazo.unipaas.gui.low.ControlTagData;
import com.torrazo.unipaas.gui.low.GuiUtils;

public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Converted to pixels in the constructor, so a density of 2.0 gives a 48 px scrollOffset.
	 */
	private static final int TITLE_OFFSET_DIPS = 24;
	private static final int	TAB_VIEW_PADDING_DIPS					= 16;
	private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

	private int scrollOffset;
	private int customTabLayoutRes;
	private int customTabTextId;
	final SlidingTabStrip tabStrip;
	private ViewPager viewPager;
	MgTabControl tabControl;
	/**
	 * Alpha out of 255 for unselected tab text, which replaces the color's own alpha.
	 */
	private final int		unselectedAlpha							= 150;
	/**
	 * Opaque black until setTabsForegroundColor stores another color, which is then used for tabs
	 * created later.
	 */
	int		textColor= 0xFF000000;
	/**
	 * Set only once, on the first size change with positive width, from the height h, and later
	 * size changes keep it.
	 */
	int tabStripWidth = 0;
	
	ViewPager.OnPageChangeListener pageChangeListener;
	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Disable the Scroll Bar
		setHorizontalScrollBarEnabled(false);
		// Make sure that the Tab Strips fills this View
		setFillViewport(true);

		scrollOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

		tabStrip = new SlidingTabStrip(context);
		// The strip matches the parent width, and setFillViewport stretches it when the tabs are
		// narrower than the bar.
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	private void scrollToTab(int tabIndex, int positionOffset) {
		final int		tabStripChildCount = tabStrip.getChildCount();
		// An empty strip or an out-of-range index returns without scrolling.
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) return;
		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			int targetScrollX = selectedChild.getLeft() + positionOffset;
			// The first tab with no offset scrolls exactly to its left edge, while any other tab
			// is shifted left by scrollOffset, so a tab at 400 px with an offset of 48 scrolls to
			// 352.
			if (tabIndex > 0 || positionOffset > 0) {
				// If we're not at the first child and are mid-scroll,
				// make sure we obey the offset
				targetScrollX -= scrollOffset;
			}
			scrollTo(targetScrollX, 0);
		}
	}
	
	@TargetApi(11)
	private void setTabBackground(TextView tv) {
		TypedValue resolvedValue = new TypedValue();
		
		// The resolved resourceId becomes the tab background, which gives the tab a pressed-state
		// drawable from the theme.
		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, resolvedValue, true);
		
		tv.setBackgroundResource(resolvedValue.resourceId);
	}
	
	@TargetApi(14)
	private void setAllCapsTab(TextView tv) {
		tv.setAllCaps(true);
	}
	
	protected TextView createDefaultTabView(Context context, boolean selected) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		
		// If we're running on Honeycomb or newer, then we can use the Theme's
		// selectableItemBackground to ensure that the View has a pressed state
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setTabBackground(textView);
		}
		
		// If we're running on ICS or newer, enable all-caps to match the Action Bar tab style
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setAllCapsTab(textView);
		}
		
		
		// The 16 dp padding is applied on all four sides, so a density of 1.5 gives 24 px.
		int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		// Unselected tabs keep the RGB of textColor with alpha 150, so black becomes argb(150, 0,
		// 0, 0).
		if (selected) 
			textView.setTextColor(textColor);
		else 
			textView.setTextColor(Color.argb(unselectedAlpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
		
		
		return textView;
	}

	/**
	 * Set the {@link ViewPager} to use when the tab strip is used in conjuction
	 * with a {@link ViewPager}.
	 * 
	 * @param viewPager
	 *            - the {@link ViewPager}.
	 */
	public void setViewPager(ViewPager viewPager) {
		// Existing tabs are cleared and are rebuilt only by setTabTitles, and a non-null pager
		// gets a new TabPageChangeListener through setOnPageChangeListener.
		tabStrip.removeAllViews();
	
		this.viewPager = viewPager;
		
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		}
	}
	
	public void setTabControl(MgTabControl tabControl) {
		
		// setTabTitles and onSizeChanged dereference this field, so it must be set before either
		// runs.
		this.tabControl = tabControl;
	}
	

	public void setTabClickListener(OnTabClickListener onClickListener){
		
		tabStrip.setTabClickListener(onClickListener);
	}
		
	/**
	 * Create one tab for each page in the given {@link PagerAdapter}.
	 */
	public void setTabTitles(String[] tabTitles) {
		tabStrip.removeAllViews();
		 // When every tab name is empty, the tabs are still created but get empty text, and only
		 // images can fill them.
		 boolean visibleTabTitles=false;
		  if(!tabControl.allTabNamesEmpty()){
		    	visibleTabTitles=true;
		    }

		final PagerAdapter adapter = viewPager.getAdapter();
		final OnClickListener tabClickListener = new TabViewClickListener(this);
		// tabTitles is indexed by the same i, so it needs at least adapter.getCount() entries when
		// titles are visible.
		for (int i = 0; i < adapter.getCount(); i++) {

			View tabView = null;
			TextView tabTitleView = null;

			// The tab is inflated without attaching to the strip, and it is added once at the end
			// of the loop.
			if (customTabLayoutRes != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(customTabLayoutRes, tabStrip, false);
				tabTitleView = (TextView) tabView.findViewById(customTabTextId);
			}

			if (tabView == null) {
				tabView = createDefaultTabView(getContext(), i == viewPager.getCurrentItem());
			}

			// A custom layout without the configured text id falls back to the tab view itself
			// when that view is a TextView.
			if (tabTitleView == null && TextView.class.isInstance(tabView)) {
				tabTitleView = (TextView) tabView;
			}

			tabTitleView.setText(visibleTabTitles?tabTitles[i]:"");

			tabView.setOnClickListener(tabClickListener);
			
			//in case of images
			if(tabControl.getImages() != null) {
				//get the matching image
				int pageNum = Integer.valueOf((String) tabControl.getPagerAdapter().getPageOrder().get(i)) - 1;
				
				if (pageNum < tabControl.getImages().size()) {					
					Runnable runnable = new TabImageLoader(this, i,tabTitleView, visibleTabTitles, pageNum);
					// The loader is posted to this thread's looper, so images are set after
					// setTabTitles has added all the tabs.
					Handler handler=new Handler();
					
					handler.post(runnable);
					
				}									
			}
			
			
			tabStrip.addView(tabView);
		}
	}

	public int getTabCount() {
		return tabStrip.getChildCount();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			// Re-attaching restores the scroll position to the pager's current page.
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}
	
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (w > 0 && tabStripWidth == 0)
			tabStripWidth = h; 
		
		ControlTagData tagData = (ControlTagData) tabControl.getTag();
		// Layout runs only with tab settings, no images and a non-zero size, and the first height
		// passed is getHeight() scaled by the height factor.
		if (tagData.getTabSettings() != null && tabControl.getImages() == null && w > 0 && h > 0) {			
			GuiUtils.layoutTabControl(tabControl, true, tagData.getHeightFactor() * getHeight(), getHeight());	
		}		
	}
	

	public void setCustomTabView(int layoutResId, int	textViewId) {
		customTabLayoutRes = layoutResId;
		customTabTextId = textViewId;
	}

	public void setDividerColors(int... colors) {
		tabStrip.setDividerColors(colors);
	}

	public void setTabColorizer(MgTabColorizer tabColorizer) {
		tabStrip.setTabColorizer(tabColorizer);
	}

	public void setSelectedIndicatorColors(int... colors) {
		tabStrip.setSelectedIndicatorColors(colors);
	}
	
	public void setTabsForegroundColor(int color){
		
		// Existing TextView tabs are recolored at full color, including unselected ones, until the
		// tabs are rebuilt.
		if (( tabStrip != null)&& (tabStrip.getChildCount() > 0)){
			for (int i =0; i < tabStrip.getChildCount(); i++){
				View view = tabStrip.getChildAt(i);
				if (view instanceof TextView) 
					((TextView)view).setTextColor(color);
			}
		}
			
		 textColor = color;
	}
	
}
