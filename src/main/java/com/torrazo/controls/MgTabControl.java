/*
 * Holds a sliding tab strip above a ViewPager whose pages are TabPage views served by a
 * TabPagerAdapter. onFinishInflate looks up and links both children, and the other methods assume
 * this has run. setTabPageOrder is the central step. It records the titles and shows or hides the
 * strip. It then adds pages and adapter layer-order entries until there is one page per title, and
 * pushes the titles to the strip. setImages and setImageListIndexes rerun it so images appear.
 * Strip colors come from explicit values or fall back to the window's form background and title
 * colors.
 */
package com.torrazo.controls;

import Controls.com.magicsoftware.support.IFocusable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.magic.java.elemnts.ImageList;
import com.torrazo.core.EmptyWindow;
import com.torrazo.core.R;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.low.ControlTag;
import com.torrazo.unipaas.gui.low.DisplayUtils;
import com.torrazo.unipaas.gui.low.FocusHandler;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.PageLayout;
import com.torrazo.util.DefaultColors;

import java.util.ArrayList;

/**
 * Represents the tab control in the md application
 *
 */
public class MgTabControl extends LinearLayout implements IFocusable {

	private TabPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * Tab image edge length in dp, converted to pixels by DisplayUtils.dpToPx in setImages.
	 */
	private int imageSize = 30;
	boolean focusPending = false;
	public boolean active = true;

	SlidingTabLayout tabLayout = null;
	ArrayList pages = new ArrayList(); // pages(fragments) associated with the tab control
	private ImageList images = null; // images associated with the tab control
	private int[] imageListIndexes = null; // image list indexes of the images associated with the tab control
	MgColor tabBackground; // background color of the tab control
	MgColor tabColor; // foreground color of the tab control
	/**
	 * Starts empty, so allTabNamesEmpty is true until titles arrive.
	 */
	String[] tabPageOrder = new String[0]; // order of the pages displayed in the tab control
	boolean focusSetByCode = false; // set while the control itself moves the focus to the view pager
	final EmptyWindow window;

	private void postOnMainThread() {
		TabRefreshTask refreshTask = new TabRefreshTask(this);
		// Posting to the main looper runs the refresh later on the UI thread, after the current
		// call returns.
		new Handler(Looper.getMainLooper()).post(refreshTask);
	}

	public SlidingTabLayout getTabLayout() {
		return tabLayout;
	}

	public void setImages(ImageList images) {
		this.images = images;
		// scale the images to the tab image size
		int size = DisplayUtils.dpToPx(imageSize);
		for (int i = 0; i < this.images.size(); i++) {
			BitmapDrawable image = (BitmapDrawable) this.images.get(i);
			// Each entry must be a BitmapDrawable; both sides are scaled to the same pixel size,
			// so non-square images are stretched.
			BitmapDrawable drawable = new BitmapDrawable(Bitmap.createScaledBitmap(image.getBitmap(), size, size, false));
			// Matching the target density to the bitmap keeps the drawable from being rescaled
			// again for screen density.
			drawable.setTargetDensity(drawable.getBitmap().getDensity());
			this.images.set(i, drawable);
		}
		setTabPageOrder(tabPageOrder);
	}

	public void setTabBackground(MgColor tabBackground) {
		if (tabBackground != null) {
			// Default and transparent colors both reset the strip to the form background drawable
			// and leave the stored tabBackground field as it was.
			if (tabBackground.isDefaultColor()) {
				GuiUtils.setBackground(tabLayout, getTabDrawable());
			} else if (tabBackground.isTransparent()) {
				GuiUtils.setBackground(tabLayout, getTabDrawable());
			} else {
				this.tabBackground = tabBackground;
				applyTabBackground();

			}

		}
	}

	public TabPagerAdapter getPagerAdapter() {
		return pagerAdapter;
	}

	public void setTabForeground(MgColor tabColor) {
		this.tabColor = tabColor;
		final int color;
		// A null or default color falls back to the default color of getTabTextColors, i.e. the
		// form title color or opaque black.
		if (tabColor != null && !tabColor.isDefaultColor()) {
			color = Color.argb(tabColor.getAlpha(), tabColor.getRed(),
					tabColor.getGreen(), tabColor.getBlue());
		} else {
			color = getTabTextColors().getDefaultColor();
		}

		final TypedValue typedValue = new TypedValue();
		// Resolves colorForeground from the theme with references followed; the resolved color in
		// typedValue.data is passed to the colorizer.
		getContext().getTheme()
				.resolveAttribute(android.R.attr.colorForeground, typedValue,
						true);
		final int colorBackground = typedValue.data;
		tabLayout.setTabColorizer(new MgTabColorizer(this, color,
				colorBackground));

		tabLayout.setTabsForegroundColor(color);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Sets the focus state of the tab control.
	 * 
	 * @param focusState
	 *            : focus state that we like to set.
	 */
	@Override
	public void setFocusState(boolean focusState) {

		if (focusState) {
			// A gain of focus reaches FocusHandler only when the control did not move focus
			// itself; the flag is cleared either way.
			if (!focusSetByCode) {// focus was not moved by this control
				FocusHandler.getInstance().onFocus(this, null);
			}
			focusSetByCode = false;
		} else { // set focus on it's own component
			focusSetByCode = true;
			// Blocking descendants makes the pager take focus itself instead of a view inside a
			// page.
			viewPager.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
			viewPager.requestFocus();
			// The pager's descendant focusability is always restored to FOCUS_AFTER_DESCENDANTS
			// after the request.
			viewPager.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		}

	}

	public ArrayList getPages() {
		return pages;
	}

	public ImageList getImages() {
		return images;
	}

	public boolean hasVisibleTabs() {
		// Tabs are visible when any title is non-empty or the tag has an image list. If every
		// title is empty, the tag must be a non-null ControlTag.
		return !allTabNamesEmpty() || (((ControlTag) getTag()).getImageList() != null);
	}

	public boolean allTabNamesEmpty() {
		boolean allTabNamesAreEmpty = true;
		for (int i = 0; i < tabPageOrder.length; i++) {
			// Entries must be non-null, since each one is compared with equals.
			if (!tabPageOrder[i].equals("")) {
				allTabNamesAreEmpty = false;
				break;
			}
		}
		return allTabNamesAreEmpty;
	}

	public int[] getImageListIndexes() {
		return imageListIndexes;
	}

	public MgColor getTabBackground() {
		return this.tabBackground;
	}

	public void applyTabBackground() {
		if (getTabBackground() != null) {
			GuiUtils.setBackground(tabLayout, new ColorDrawable(Color.argb(
					tabBackground.getAlpha(), tabBackground.getRed(),
					tabBackground.getGreen(), tabBackground.getBlue())));
		}
	}

	public Drawable getTabDrawable() {
		Drawable d = null;
		MgColor color = ((EmptyWindow) getContext()).getFormBackgroundColor();
		if (color == null || color.isDefaultColor()) {
			d = new ColorDrawable(DefaultColors.BACKGROUND_COLOR);
		} else {
			d = new ColorDrawable(Color.argb(color.getAlpha(), color.getRed(),
					color.getGreen(), color.getBlue()));
		}
		return d;
	}

	public MgColor getTabColor() {
		return this.tabColor;
	}

	public ColorStateList getTabTextColors() {
		MgColor titleColor = ((EmptyWindow) getContext()).getFormTitleColor();
		// All four states get the same color, and the first matching state in this order wins.
		int[][] states = new int[][] { new int[] { android.R.attr.state_enabled },
				new int[] { -android.R.attr.state_enabled },
				new int[] { -android.R.attr.state_checked },
				new int[] { android.R.attr.state_pressed } };

		// Opaque black, used when the window has no title color.
		int color = ViewCompat.MEASURED_STATE_MASK;
		if (titleColor != null) {
			color = Color.argb(titleColor.getAlpha(), titleColor.getRed(),
					titleColor.getGreen(), titleColor.getBlue());
		}
		int[] colors = new int[] { color, color, color, color };
		return new ColorStateList(states, colors);
	}
	
	public MgTabControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Focusable in touch mode as well, so setFocusState can route focus to the pager.
		setFocusable(true);
		setFocusableInTouchMode(true);
		window = (EmptyWindow) context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Pages are managed through the hosting window's support fragment manager.
		pagerAdapter = new TabPagerAdapter(window.getSupportFragmentManager());
		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		tabLayout.setTabControl(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(getPagerAdapter());
		tabLayout.setViewPager(viewPager);
		// The strip starts with the default background until setTabBackground changes it.
		GuiUtils.setBackground(tabLayout, new ColorDrawable(DefaultColors.BACKGROUND_COLOR));
	}

	public void setImageListIndexes(int[] imgLstIndx) {
		this.imageListIndexes = imgLstIndx;
		// The order is only reapplied once images exist.
		if (getImages() != null)
			setTabPageOrder(this.tabPageOrder);
	}

	public void setLayerOrder(String[] layerOrder) {

		// An empty order rebuilds an identity order that is one-based: with 3 pages it becomes
		// ["1","2","3"]. Titles are then pushed again so the strip matches.
		if (layerOrder.length == 0) {
			getPagerAdapter().layerOrder.clear();
			for (int i = 0; i < getPages().size(); i++) {
				getPagerAdapter().layerOrder.add(String.valueOf(i + 1));
			}
			getPagerAdapter().notifyDataSetChanged();
			if (tabPageOrder.length > 0) {
				tabLayout.setTabTitles(tabPageOrder);
			}
		} else {
			getPagerAdapter().setLayerOrder(layerOrder);
			getPagerAdapter().notifyDataSetChanged();
			if (tabPageOrder.length > 0) {
				tabLayout.setTabTitles(tabPageOrder);
			}
		}

	}

	public void setSelectedNavigationItem(int index) {

	}

	public void setTabPageOrder(String[] tabPageOrder) {
		this.tabPageOrder = tabPageOrder;

		// Visibility is decided from the new titles before any pages are added.
		if (!hasVisibleTabs()) {
			tabLayout.setVisibility(View.GONE);
		} else {
			tabLayout.setVisibility(View.VISIBLE);
		}

		// if the number of tab pages in the order list is greater than the number of existing tab pages,
		// we will add tab pages
		while (getPages().size() < tabPageOrder.length) {
			// The page's tag must already be a ControlTag; it gets a PageLayout with an empty
			// Rect.
			TabPage tabPage = new TabPage(getContext(), this);
			getPages().add(tabPage);

			// Setup the tab position
			ControlTag tabTag = (ControlTag) tabPage.getTag();
			PageLayout absoluteLayout = new PageLayout(tabPage, new Rect(), false);
			tabTag.setLayout(absoluteLayout);

			// The entry is the new page's one-based position: with 2 pages and order ["1"], "2" is
			// appended. A refresh is then posted for each page added this way.
			if (getPagerAdapter().layerOrder.size() < getPages().size()) {
				getPagerAdapter().layerOrder.add(String.valueOf(getPages().size()));

				
					postOnMainThread();
			}
		}
		// set tab page order in layout tab control
		tabLayout.setTabTitles(this.tabPageOrder);
	}
}
