package com.torrazo.unipaas.gui.low;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import Controls.com.magicsoftware.support.IBackgroundOwner;

import com.magic.java.elemnts.DrawableList;
import com.torrazo.controls.MgTabControl;
import com.torrazo.controls.MyForm;
import com.torrazo.core.CoreApplication;
import com.torrazo.unipaas.env.MgColor;
import com.torrazo.unipaas.gui.ImageStyle;

/**
 * Helpers of the GUI layer for views: colors, backgrounds, tags, images and text.
 */
public class GuiUtils {

	/**
	 * The one color conversion. A transparent color gives Color.TRANSPARENT; the alpha is kept
	 * only where transparency is supported, otherwise the color is opaque.
	 */
	public static int toColor(MgColor color, boolean transparencySupported) {
		if (color.isTransparent())
			return Color.TRANSPARENT;
		return Color.argb(transparencySupported ? color.getAlpha() : 255, color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * The one transparency test: a view supports transparent colors unless it owns an opaque
	 * background.
	 */
	public static boolean getColorFlag(Object view) {
		return !(view instanceof IBackgroundOwner && ((IBackgroundOwner) view).isBackgroundOpaque());
	}

	public static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	public static void setFocusableState(View view, boolean focusable) {
		view.setFocusable(focusable);
		view.setFocusableInTouchMode(focusable);
	}

	public static void setText(View view, String text) {
		((TextView) view).setText(text);
	}

	/** gives the view its control tag */
	public static void initControl(View view) {
		view.setTag(new ControlTagData());
	}

	/** the object that drives the view (its map data's object), or null */
	public static Object getControlData(View view) {
		MapData mapData = ControlsMap.getInstance().getMapData(view);
		return mapData != null ? mapData.getObject() : null;
	}

	/** the view that last got the focus (FocusHandler) */
	public static View getFocusView() {
		return FocusHandler.getInstance().getFocusView();
	}

	public static void removeFocus(View view) {
		if (view != null)
			view.clearFocus();
	}

	/** text with its '&' accelerator marks removed; "&&" stands for one '&' */
	public static String toDisplayText(String text) {
		return text == null ? null : text.replaceAll("&(.)", "$1");
	}

	/**
	 * The image scaled to width x height: stretched, or fitted keeping its proportions and
	 * centered. A width or height that is not a positive number of pixels keeps the image's own.
	 * Null without an image.
	 */
	public static Drawable scaleImage(Bitmap image, int width, int height, ImageStyle style, boolean filter) {
		if (image == null)
			return null;
		width = width > 0 ? width : image.getWidth();
		height = height > 0 ? height : image.getHeight();
		if (style == ImageStyle.CTRL_IMAGE_STYLE_SCALE_FIT) {
			float scale = Math.min((float) width / image.getWidth(), (float) height / image.getHeight());
			width = Math.max(1, Math.round(image.getWidth() * scale));
			height = Math.max(1, Math.round(image.getHeight() * scale));
		}
		BitmapDrawable drawable = new BitmapDrawable(Bitmap.createScaledBitmap(image, width, height, filter));
		drawable.setGravity(Gravity.CENTER);
		return drawable;
	}

	/** splits an image of count equal parts side by side into one drawable each */
	public static DrawableList createDrawables(Bitmap image, int count) {
		DrawableList drawables = new DrawableList();
		int width = image.getWidth() / count;
		for (int i = 0; i < count; i++)
			drawables.add(new BitmapDrawable(Bitmap.createBitmap(image, i * width, 0, width, image.getHeight())));
		return drawables;
	}

	/** the view whose layouts the form's window listens to */
	public static View getLayoutingView(MyForm form) {
		return form.getOuterView();
	}

	/** the content layout of the form's window */
	public static ViewGroup getMainLayout(MyForm form) {
		return (ViewGroup) ((Activity) form.getContext()).findViewById(android.R.id.content);
	}

	/** a form that gets the focus becomes the focus view and its control gets the focus */
	public static void onFocusGained(MyForm form) {
		FocusHandler.getInstance().onFocus(form, null);
	}

	/** touches are blocked while the GUI filter holds commands back (the window is paused) */
	public static boolean isTouchBlocked() {
		return CoreApplication.getInstance().getFilter().isSuspended();
	}

	/** the theme's background colour */
	public static MgColor getDefaultFormColor(Context context) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
		return MgColor.fromArgb(value.data);
	}

	/** gives every tab of the tab control the height, and the width when fixed */
	public static void layoutTabControl(MgTabControl tabControl, boolean fixedWidth, float width, int height) {
		ViewGroup strip = (ViewGroup) tabControl.getTabLayout().getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++)
			strip.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(fixedWidth ? (int) width
					: LinearLayout.LayoutParams.WRAP_CONTENT, height));
	}
}
