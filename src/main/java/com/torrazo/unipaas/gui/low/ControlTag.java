package com.torrazo.unipaas.gui.low;

import com.magic.java.elemnts.ImageList;

/**
 * The tag of a control's view: besides the TagData, the layout that places its children (such as a
 * LayersLayout) and its image list.
 */
public class ControlTag extends TagData {
	private Object layout;
	private ImageList imageList;

	public Object getLayout() {
		return layout;
	}

	public void setLayout(Object layout) {
		this.layout = layout;
	}

	public ImageList getImageList() {
		return imageList;
	}
}
