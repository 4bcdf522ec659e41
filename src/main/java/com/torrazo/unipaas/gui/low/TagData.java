package com.torrazo.unipaas.gui.low;

import android.graphics.Bitmap;

import com.torrazo.unipaas.gui.ImageStyle;
import com.torrazo.unipaas.management.gui.MenuEntry;

/**
 * The tag of a view of the GUI layer: the control model it shows (map data), its index among its
 * siblings (such as a segment's index) and its image.
 */
public class TagData {
	public int index;
	private MapData mapData;
	private Bitmap image;
	private ImageStyle imageStyle = ImageStyle.CTRL_IMAGE_STYLE_SCALE_FILL;
	private int imageCount = 1;
	private MenuEntry selectedMenuEntry;
	private PlacementData placementData;

	/** the menu entry last selected on the view */
	public MenuEntry getSelectedMenuEntry() {
		return selectedMenuEntry;
	}

	public void setSelectedMenuEntry(MenuEntry selectedMenuEntry) {
		this.selectedMenuEntry = selectedMenuEntry;
	}

	public PlacementData getPlacementData() {
		return placementData;
	}

	public void setPlacementData(PlacementData placementData) {
		this.placementData = placementData;
	}

	public MapData getMapData() {
		return mapData;
	}

	public void setMapData(MapData mapData) {
		this.mapData = mapData;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public ImageStyle getImageStyle() {
		return imageStyle;
	}

	public void setImageStyle(ImageStyle imageStyle) {
		this.imageStyle = imageStyle;
	}

	/** the number of images side by side in the image, such as one per segment state */
	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}
}
