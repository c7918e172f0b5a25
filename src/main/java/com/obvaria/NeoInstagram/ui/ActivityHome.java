/*
 * Home hub screen. Its tiles open the other activities through onClick, and a side drawer lists
 * DrawerMenuItem entries at two thirds of the screen width. A second back press within two seconds
 * closes the app. onCreate registers the activity as ApplicationLoader.currentActivity, makes the
 * action bar transparent and overlaid, and builds the drawer. It then either forwards a message id
 * to ActivityReadMessage and finishes, or, when there are no extras, loads user info behind a
 * loading dialog or runs the one-time showcase tour. drawerToggle is shared with onPostCreate and
 * onConfigurationChanged, and onResume re-registers the activity and refreshes the coin text.
 */
package com.obvaria.NeoInstagram.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.api.AccountApi;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ShowcaseTour;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.model.DrawerMenuItem;
import com.obvaria.NeoInstagram.ui.adapter.RightMenuAdapter;
import com.obvaria.NeoInstagram.view.CustomDialog;
import com.obvaria.NeoInstagram.view.LoadingDialog;

@SuppressLint("NewApi")
public class ActivityHome extends Activity implements OnClickListener {

	/**
	 * Set in setupDrawer; onBackPressed, onOptionsItemSelected and the llMore click dereference
	 * them, so they rely on setupDrawer having completed.
	 */
	private DrawerLayout drawerLayout;
	private ListView navDrawerList;
    private ActionBarDrawerToggle drawerToggle;
    private TextView coinsText;

    private void setupDrawer() {
    	try {
    		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            navDrawerList = (ListView) findViewById(R.id.navdrawer);
            DrawerLayout.LayoutParams params = (android.support.v4.widget.DrawerLayout.LayoutParams)navDrawerList.getLayoutParams();
            // The multiplication comes before the integer division; for example, 1080 px gives a
            // 720 px drawer.
            int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
            params.width = width;
            // Both the arrow and the toggle receive this activity and
            // ApplicationLoader.currentActivity, which onCreate sets to this activity before
            // calling setupDrawer.
            HomeDrawerArrow drawerArrow = new HomeDrawerArrow(ActivityHome.this, ApplicationLoader.currentActivity);
    		drawerToggle = new HomeDrawerToggle(ActivityHome.this, ApplicationLoader.currentActivity, drawerLayout, drawerArrow, R.string.drawer_open, R.string.drawer_close);
            drawerLayout.setDrawerListener(drawerToggle);
            drawerToggle.syncState();
            navDrawerList.setOnItemClickListener(new HomeMenuItemClickListener(ActivityHome.this));
            ArrayAdapter<DrawerMenuItem> listAdapter;
            // Clicks on the entries built by createMenuItems go to HomeMenuItemClickListener,
            // which is given this activity.
            listAdapter = new RightMenuAdapter(DrawerMenuItem.createMenuItems());
			navDrawerList.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();
    	} catch (Exception e) {
    		
    	}
    }

    /**
     * Static, so it survives across instances in the same process; starting at 0 makes the first
     * press always show the toast.
     */
    private static long lastBackPressTime = 0;
	
	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(navDrawerList))
			drawerLayout.closeDrawer(navDrawerList);
		else {
	        // Example: with the last press at 10000 ms, a press at 11500 ms fails the check (10000
	        // > 9500) and finishes, while a press at 12500 ms passes it (10000 <= 10500), shows
	        // the toast again and restarts the window.
	        if (lastBackPressTime <= System.currentTimeMillis() - 2000) {
	        	ToastHelper.showToast(R.string.exitProgram, 2, true);
	        	lastBackPressTime = System.currentTimeMillis();
	        } else {
	        	finish();
	        }
		}
	}
	
	/**
	 * The confirm and cancel buttons get separate listeners, and each listener is given the
	 * dialog.
	 */
	final void showExitDialog(){
		CustomDialog myDialog = new CustomDialog(ApplicationLoader.currentActivity, R.style.DialogAnimation);
		myDialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.exitInstagramDesc));
		myDialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.exit));
		myDialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.notNow));
		myDialog.confirmButton.setOnClickListener(new LogoutDialogListener(this, myDialog));
		myDialog.cancelButton.setOnClickListener(new DismissHomeExitDialogListener(this, myDialog));
		myDialog.show();
	}
	
	final void showHelpShowcase(){
		// The "HelpHome" flag defaults to true and is cleared and committed before the tour
		// starts, so the tour runs at most once even if it is interrupted; its seven steps follow
		// the order added.
		if (ApplicationLoader.preferences.getBoolean("HelpHome", true)) {
			ApplicationLoader.editor.putBoolean("HelpHome", false);
			ApplicationLoader.editor.commit();
			HomeTourCallback callback = new HomeTourCallback(this);
			ShowcaseTour mTour = new ShowcaseTour(ApplicationLoader.context, this, callback);
			mTour.addStep(R.id.txtUserCoins, R.string.help_home_user_coin_title, R.string.help_home_user_coin_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
	    	mTour.addStep(R.id.llShop, R.string.help_home_user_shop_title, R.string.help_home_user_shop_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
	    	mTour.addStep(R.id.llGetFollowers, R.string.help_home_get_follower_title, R.string.help_home_get_follower_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
			mTour.addStep(R.id.llGetLike, R.string.help_home_get_like_title, R.string.help_home_get_like_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
			mTour.addStep(R.id.llGetViews, R.string.help_home_get_view_title, R.string.help_home_get_view_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
			mTour.addStep(R.id.llTrackOrders, R.string.help_home_track_orders_title, R.string.help_home_track_orders_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
			mTour.addStep(R.id.llContact, R.string.help_home_contact_title, R.string.help_home_contact_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
			mTour.startTour();
		}
	}
	
	private void fetchUserInfo() {
		// Non-cancelable, so the user cannot dismiss it early; the dialog is passed to
		// HomeResponseListener and shown before the request starts.
		LoadingDialog mProgDlg = new LoadingDialog(this, 0);
		mProgDlg.setCancelable(false);
		HomeResponseListener onLoadUserInfoListener = new HomeResponseListener(
				this, mProgDlg);
		mProgDlg.show();
        AccountApi.loadUserInfo(onLoadUserInfoListener, ApplicationLoader.getUserId());
    }
	
    @Override
    public void onClick(View view) {
		switch (view.getId()) {
			case R.id.llGetViews:
				AppUtils.startActivity(this, ActivityGetViews.class, false);
		        break;
			case R.id.llGetFollowers:
				AppUtils.startActivity(this, ActivityGetFollowers.class, false);
		        break;
			case R.id.llGetLike:
				AppUtils.startActivity(this, ActivityGetLike.class, false);
		        break;
			case R.id.llTrackOrders:
				AppUtils.startActivity(this, ActivityTrack.class, false);
		        break;
			case R.id.llContact:
				AppUtils.startActivity(this, ActivityConus.class, false);
		        break;
			case R.id.llShop:
				AppUtils.startActivity(this, ActivityShop.class, false);
		        break;
			case R.id.llMore:
				drawerLayout.openDrawer(navDrawerList);
		        break;
			case R.id.llMessages:
				AppUtils.startActivity(this, ActivityMessages.class, false);
				break;
			case R.id.llPrivateHelp:
				AppUtils.startActivity(this, ActivityPrivateHelp.class, false);
				break;
		}
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Android requires requestFeature to run before setContentView, otherwise it throws; the
    	// overlay lets content extend under the action bar.
    	getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    	setContentView(R.layout.activity_home);
    	ApplicationLoader.currentActivity = this;
        ActionBar mActionBar = getActionBar();
        try {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mActionBar.setHomeButtonEnabled(true);
            }
            mActionBar.setTitle("");
            // Alpha 00 makes the bar fully transparent, so the overlaid content shows through.
            mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
            if (Build.VERSION.SDK_INT >= 14)
            	mActionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        } catch (Exception e) {
        	
        }
        setupDrawer();
        findViewById(R.id.llShop).setOnClickListener(this);
        findViewById(R.id.llGetLike).setOnClickListener(this);
        findViewById(R.id.llGetFollowers).setOnClickListener(this);
        findViewById(R.id.llGetViews).setOnClickListener(this);
        findViewById(R.id.llMore).setOnClickListener(this);
        findViewById(R.id.llContact).setOnClickListener(this);
        findViewById(R.id.llTrackOrders).setOnClickListener(this);
        findViewById(R.id.llPrivateHelp).setOnClickListener(this);
        findViewById(R.id.llMessages).setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
			// A message id sends the user straight to ActivityReadMessage, and finish removes this
			// screen from the back stack.
			if(extras.containsKey("mId")){
				int m_id = extras.getInt("mId");
				Intent mintent = new Intent(this, ActivityReadMessage.class);
				mintent.putExtra("mId", m_id);
				startActivity(mintent);
				finish();
			}
		}else{
			// Only a launch without extras reaches here: a blank stored picture loads user info
			// first, otherwise the one-time tour runs.
			if(AppUtils.isBlank(ApplicationLoader.getUserPicture()))
				fetchUserInfo();
			else
				showHelpShowcase();
		}
		// This looks up the coin TextView from this activity's layout; onResume, which runs after
		// onCreate, writes into it.
		coinsText = (TextView) findViewById(R.id.txtUserCoins);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the drawer, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(navDrawerList)) {
                drawerLayout.closeDrawer(navDrawerList);
            } else {
                drawerLayout.openDrawer(navDrawerList);
            }
        }
        return super.onOptionsItemSelected(item);
    }
    
	@Override
	public void onPause() {
		super.onPause();
		// The slide animation is applied to the transition that leaves this screen.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
    
    @SuppressLint("NewApi") @Override
    protected void onPostCreate(Bundle savedInstanceState) {
    	try {
    		super.onPostCreate(savedInstanceState);
            // Re-syncs after the state is restored so the indicator matches whether the drawer is
            // open; failures are swallowed.
            drawerToggle.syncState();	
    	} catch (Exception e) {
    		
    	}
        
    }

    @Override
	protected void onResume() {
		try {
			// Re-registers this activity on return from other screens and refreshes the coin
			// figure, which may have changed there.
			ApplicationLoader.currentActivity = this;
			coinsText.setText(ApplicationLoader.getSecretCode()+"");
		} catch (Exception e) {
			
		}
		super.onResume();
	}


}
