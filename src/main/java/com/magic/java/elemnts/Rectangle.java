/*
 * Mutable position and size of a rectangle; each field starts at zero and is changed one at a time
 * through its setter.
 */
package com.magic.java.elemnts;

public class Rectangle {
	private int x, y, width, height;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
