package com.torrazo.unipaas.gui.low;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrazo.controls.MgBaseView;
import com.torrazo.controls.Subform;
import com.torrazo.core.CoreApplication;

/**
 * GUI commands run in order on the main thread, through the application's GUI filter.
 */
public class GuiCommandQueue {
	private static GuiCommandQueue instance;

	public static synchronized GuiCommandQueue getInstance() {
		if (instance == null)
			instance = new GuiCommandQueue();
		return instance;
	}

	public void add(final CommandType type, final Object object, final Object arg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				CoreApplication.getInstance().getFilter().pass(new Runnable() {
					@Override
					public void run() {
						execute(type, object);
					}
				});
			}
		});
	}

	private void execute(CommandType type, Object object) {
		if (type == CommandType.PLACEMENT_LAYOUT)
			placementLayout((MgBaseView) object);
	}

	/**
	 * Lays the control's children out at their placement, then wraps the control in a vertical
	 * scroll when they reach below its area and in a horizontal one when they reach past its
	 * right side. A subform's area is its bounds, another control's its size.
	 */
	private void placementLayout(MgBaseView control) {
		boolean subform = control instanceof Subform;
		int width = subform ? ((Subform) control).bounds.width() : control.getWidth();
		int height = subform ? ((Subform) control).bounds.height() : control.getHeight();
		int right = 0, bottom = 0;
		for (int i = 0; i < control.getChildCount(); i++) {
			View child = control.getChildAt(i);
			if (child.getTag() instanceof TagData && ((TagData) child.getTag()).getPlacementData() != null) {
				PlacementData placement = ((TagData) child.getTag()).getPlacementData();
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(placement.rect.width(), placement.rect.height());
				lp.leftMargin = placement.rightToLeft ? width - placement.rect.right : placement.rect.left;
				lp.topMargin = placement.rect.top;
				child.setLayoutParams(lp);
			}
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
			// a child sized by its content counts with its measured size
			right = Math.max(right, lp.leftMargin + (lp.width >= 0 ? lp.width : child.getMeasuredWidth()));
			bottom = Math.max(bottom, lp.topMargin + (lp.height >= 0 ? lp.height : child.getMeasuredHeight()));
		}
		if (bottom > height)
			control.addVerticalScroll();
		if (right > width)
			control.addHorizontalScroll();
	}
}
