// Stand-in for the ldrawer library's ActionBarDrawerToggle (com.ikimuhendis.ldrawer): a DrawerLayout
// listener that shows the drawer indicator as the action bar's icon. The open and close texts are
// accepted and unused.
package com.ikimuhendis.ldrawer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
	final Activity activity;
	final DrawerArrowDrawable drawerArrow;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, DrawerArrowDrawable drawerArrow,
			int openText, int closeText) {
		this.activity = activity;
		this.drawerArrow = drawerArrow;
	}

	public void syncState() {
		ActionBar bar = activity.getActionBar();
		if (bar != null)
			bar.setIcon(drawerArrow);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		syncState();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
