package com.torrazo.controls;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A background of a fill color and a border, both with rounded corners.
 */
public class CustomBackgroundDrawable extends Drawable {

	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int cornerRadius, borderWidth;

	/**
	 * @param alpha already counted in fillColor, which is filled as its caller converted it
	 * @param view the view it is made for; may be null
	 */
	public CustomBackgroundDrawable(int fillColor, int alpha, int borderColor, int cornerRadius, int borderWidth, View view) {
		fill.setColor(fillColor);
		border.setStyle(Paint.Style.STROKE);
		border.setColor(borderColor);
		border.setStrokeWidth(borderWidth);
		this.cornerRadius = cornerRadius;
		this.borderWidth = borderWidth;
	}

	@Override
	public void draw(Canvas canvas) {
		// the border's middle line lies half its width inside the bounds
		RectF rect = new RectF(getBounds());
		rect.inset(borderWidth / 2f, borderWidth / 2f);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fill);
		if (borderWidth > 0)
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);
	}

	@Override
	public void setAlpha(int alpha) {
		fill.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		fill.setColorFilter(colorFilter);
		border.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
