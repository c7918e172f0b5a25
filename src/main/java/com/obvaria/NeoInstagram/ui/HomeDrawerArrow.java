/*
 * Drawer arrow for ActivityHome that keeps the same orientation in every layout direction.
 */
package com.obvaria.NeoInstagram.ui;

import android.content.Context;

import com.ikimuhendis.ldrawer.DrawerArrowDrawable;

class HomeDrawerArrow extends DrawerArrowDrawable {
	/**
	 * Stored but never read by this class.
	 */
	final ActivityHome home;

	HomeDrawerArrow(ActivityHome home, Context context) {
		super(context);
		this.home = home;
	}

	/**
	 * Always reports left-to-right, so the arrow drawable never mirrors for RTL layouts.
	 */
	@Override
	public boolean isLayoutRtl() {
		return false;
	}
}
