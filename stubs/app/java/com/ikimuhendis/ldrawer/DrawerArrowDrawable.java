// Stand-in for the ldrawer library's DrawerArrowDrawable (com.ikimuhendis.ldrawer): a plain
// drawable of three horizontal bars, the drawer's indicator.
package com.ikimuhendis.ldrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final int size;

	public DrawerArrowDrawable(Context context) {
		size = (int) (24 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.DKGRAY);
	}

	public boolean isLayoutRtl() {
		return false;
	}

	/**
	 * Always draws three still bars in this stub, unlike ldrawer's drawable, which morphs into an
	 * arrow as its progress is set.
	 */
	@Override
	public void draw(Canvas canvas) {
		Rect r = getBounds();
		float bar = r.height() / 7f;
		for (int n = 1; n <= 5; n += 2)
			canvas.drawRect(r.left, r.top + n * bar, r.right, r.top + (n + 1) * bar, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		paint.setColorFilter(filter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
