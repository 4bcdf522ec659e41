package Controls.com.magicsoftware.support;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.torrazo.controls.CustomBackgroundDrawable;
import com.torrazo.unipaas.gui.low.GuiUtils;
import com.torrazo.unipaas.gui.low.TagData;

/**
 * Paints a view's background image (the image of the view's TagData, scaled by its image style)
 * with a border over it. Active only while the tag holds an image.
 */
public class BackgroundHelper {

	private final View owner;
	private View target;

	public BackgroundHelper(View owner) {
		this.owner = owner;
		target = owner;
	}

	/** the view that gets the background; the owner unless set */
	public void setTarget(View target) {
		this.target = target;
	}

	public boolean isActive() {
		return owner.getTag() instanceof TagData && ((TagData) owner.getTag()).getImage() != null;
	}

	public void apply(int borderColor, int cornerRadius, int borderWidth) {
		TagData tag = (TagData) owner.getTag();
		Drawable image = GuiUtils.scaleImage(tag.getImage(), target.getWidth(), target.getHeight(), tag.getImageStyle(), true);
		Drawable border = new CustomBackgroundDrawable(Color.TRANSPARENT, 0, borderColor, cornerRadius, borderWidth, target);
		GuiUtils.setBackground(target, image == null ? border : new LayerDrawable(new Drawable[] { image, border }));
	}

	public void setBorder(int borderColor, int cornerRadius, int borderWidth) {
		apply(borderColor, cornerRadius, borderWidth);
	}
}
