package com.newland.mtype.module.common.lcd;

import android.graphics.Bitmap;

/**
 * A bitmap to show, with its position and size.
 */
public class BitmapParams {
	private final int x;
	private final int y;
	private final Point size;
	private final Bitmap bitmap;

	public BitmapParams(int x, int y, Point size, Bitmap bitmap) {
		this.x = x;
		this.y = y;
		this.size = size;
		this.bitmap = bitmap;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Point getSize() {
		return size;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
