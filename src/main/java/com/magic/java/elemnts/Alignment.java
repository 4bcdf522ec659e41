package com.magic.java.elemnts;

/**
 * A content alignment, held as Android gravity flags.
 */
public class Alignment {
	private final int gravity;

	public Alignment(int gravity) {
		this.gravity = gravity;
	}

	public int getGravity() {
		return gravity;
	}
}
