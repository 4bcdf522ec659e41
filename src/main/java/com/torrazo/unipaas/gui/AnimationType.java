package com.torrazo.unipaas.gui;

/**
 * Animation of a window: its enter and exit animations from the platform's own anims.
 */
public enum AnimationType {
	DEFAULT(0, 0),
	FADE(android.R.anim.fade_in, android.R.anim.fade_out),
	SLIDE(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

	private final int enter;
	private final int exit;

	AnimationType(int enter, int exit) {
		this.enter = enter;
		this.exit = exit;
	}

	/** The enter or exit animation resource of the type; 0 for none. */
	public static int getAnimationResource(AnimationType type, boolean enter) {
		return enter ? type.enter : type.exit;
	}
}
