/*
 * Drawer toggle for the home screen that makes the activity rebuild its options menu each time the
 * drawer finishes opening or closing.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;

class HomeDrawerToggle extends ActionBarDrawerToggle {

	final ActivityHome home;

	HomeDrawerToggle(ActivityHome home, Activity activity,
			DrawerLayout dlSiteMenu, DrawerArrowDrawable drawerArrow, int openDescRes, int closeDescRes) {
		super(activity, dlSiteMenu, drawerArrow, openDescRes, closeDescRes);
		this.home = home;

	}

	@Override
	public void onDrawerClosed(View drawerView) {
		// The base toggle has to update its own state and arrow first. invalidateOptionsMenu then
		// makes the framework call onPrepareOptionsMenu again for the new drawer state.
		super.onDrawerClosed(drawerView);
		home.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		home.invalidateOptionsMenu();
	}
}
