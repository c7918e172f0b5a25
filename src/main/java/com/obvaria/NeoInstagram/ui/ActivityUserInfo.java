/*
 * Shows one account's profile: it reads the target user from the Intent extras, fills the header
 * with placeholders, loads the avatar and asks InstagramApi for the user's details, with callback
 * objects reporting back to this activity through its package-visible fields. The user id, name
 * and picture URL come from the "userid", "username" and "userpic" extras; without signed-in
 * access or a user id the screen closes at once. loadUserInfo and loadMedia share statusLayout and
 * reloadLayout, showing the status panel and hiding the reload panel while a request is out.
 * nextMaxId is the paging cursor that loadMedia passes with each media request.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.ui.adapter.UserImagesAdapter;
import com.obvaria.NeoInstagram.view.ExpandableHeightGridView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ActivityUserInfo extends ActivityEnhanced implements View.OnClickListener {
	private TextView coinsView;
	private ExpandableHeightGridView mediaGrid;
	LinearLayout statusLayout;
	TextView statusText;
	ProgressBar loadingProgress;
	LinearLayout mediaListLayout;
	LinearLayout reloadLayout;
	LinearLayout privateLayout;
	LinearLayout nextPageLayout;
	
	TextView followingCountView;
	TextView followerCountView;
	TextView photoCountView;
	TextView usernameView;
	TextView descriptionView;
	TextView websiteView;
	ImageView profileImage;
	
	private String userId = null;
	private String userName = null;
	private String userPicUrl = null;
		
	/**
	 * The imageLoader, displayOptions and imageListener fields are set up together and used for
	 * the avatar request in onCreate.
	 */
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	ImageLoadingListener imageListener = new ImageFadeInListener();
	
	/**
	 * Backing list for the grid; onCreate hands this same list to UserImagesAdapter.
	 */
	ArrayList mediaItems = new ArrayList();
	/**
	 * Paging cursor passed to getMediaRecent; null asks for the first page.
	 */
	String nextMaxId = null;
	ArrayAdapter adapter;
	
	/**
	 * Follower count that the follow-shop click sends as the "followed_by" extra when this profile
	 * is not the signed-in user's.
	 */
	int followedBy = 0;
	
	/**
	 * Replaces the standard action bar with include_actionbar. The bar shows the value from
	 * ApplicationLoader.getSecretCode, which OrderSuccessRunnable stores as the coin balance, next
	 * to this screen's title and icon.
	 */
	private void setupActionBar() {
    	// If getActionBar returns null or any later step throws, the catch blocks end setup early
    	// and the activity goes on with whatever bar it already has.
    	try{
        	ActionBar actionBar = getActionBar();
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));

            LayoutInflater inflater = getLayoutInflater();
            View customActionBarView = inflater.inflate(
                R.layout.include_actionbar, null);

    		coinsView = (TextView) customActionBarView.findViewById(R.id.txtUserCoins);
    		coinsView.setText(ApplicationLoader.getSecretCode() + "");
    		coinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

    		TextView headerText = (TextView) customActionBarView.findViewById(R.id.txtActionBarTitle);
            headerText.setText(R.string.titleUserInfo);
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            
            ImageView headerImage = (ImageView) customActionBarView.findViewById(R.id.imgActionbarIcon);
            headerImage.setImageResource(R.drawable.ic_login_user_white);

            actionBar.setCustomView(customActionBarView,
                             new ActionBar.LayoutParams(
                                     ActionBar.LayoutParams.MATCH_PARENT,
                                     ActionBar.LayoutParams.WRAP_CONTENT, 
                                     Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        }catch (NullPointerException e)
        {
        	
        }catch (Exception e)
        {
        	
        }
    }
	
	/**
	 * Requests one page of the user's recent media, starting after nextMaxId. When first is true
	 * the status panel is shown and the reload panel hidden; later pages leave both panels as they
	 * are. The flag is also handed to UserInfoFetchCallback.
	 */
	final void loadMedia(Boolean first) {
		if (first)
		{
			statusLayout.setVisibility(View.VISIBLE);
			reloadLayout.setVisibility(View.GONE);
		}
		InstagramApi api = new InstagramApi(ApplicationLoader.getUserAccess());
		UserInfoFetchCallback listener = new UserInfoFetchCallback(ActivityUserInfo.this, first);
		
		api.getMediaRecent(userId, nextMaxId, listener);
	}
	
	/**
	 * Starts or restarts the profile request. The reload panel is hidden so it cannot be tapped
	 * while the request is out, and the result goes to UserInfoCallback.
	 */
	private void loadUserInfo()
	{
		statusLayout.setVisibility(View.VISIBLE);
		reloadLayout.setVisibility(View.GONE);
		
		InstagramApi api = new InstagramApi(ApplicationLoader.getUserAccess());
		UserInfoCallback listener = new UserInfoCallback(ActivityUserInfo.this);
		
		api.getUserInfo(userId, listener);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llReload:
			loadUserInfo();
			break;
			
		case R.id.txtUserInfoWebsite:
			String website = websiteView.getText().toString();
			if (website != null)
			{
				if (!website.startsWith("http://") && !website.startsWith("https://"))
					website = "http://" + website;
				
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
			}
			break;
			
		case R.id.tvShopFollow:
			// Does nothing until both the id and the name are known, since the next screen is
			// given both.
			if (userId != null && userName != null)
			{
				Intent intent = new Intent(this, ActivityGetFollowers.class);
				// For the signed-in user, its own id, name and ApplicationLoader.followedByCount go out
				// as extras; for anyone else, the values held by this screen.
				if (userId.equals(ApplicationLoader.getUserId()))
				{
					intent.putExtra("userid", ApplicationLoader.getUserId());
					intent.putExtra("username", ApplicationLoader.getUserName());
					intent.putExtra("followed_by", ApplicationLoader.followedByCount);
				}
				else
				{
					intent.putExtra("userid", userId);
					intent.putExtra("username", userName);
					intent.putExtra("followed_by", followedBy);
				}
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		
		setupActionBar();
		
		// All clicks are routed to onClick, which chooses what to do by view id.
		findViewById(R.id.llFollowingCount).setOnClickListener(this);
		findViewById(R.id.llFollowerCount).setOnClickListener(this);
		findViewById(R.id.tvShopFollow).setOnClickListener(this);
		
		photoCountView = (TextView) findViewById(R.id.txtPhotoCount);
		followingCountView = (TextView) findViewById(R.id.txtFollowingCount);
		followerCountView = (TextView) findViewById(R.id.txtFollowerCount);
		usernameView = (TextView) findViewById(R.id.tvUserName);
		descriptionView = (TextView) findViewById(R.id.txtUserInfoDec);
		websiteView = (TextView) findViewById(R.id.txtUserInfoWebsite);
		websiteView.setOnClickListener(this);
		
		profileImage = (ImageView) findViewById(R.id.imgUserInfoProfile);
		
		mediaGrid = (ExpandableHeightGridView) findViewById(R.id.gvUserImages);
		mediaGrid.setExpanded(true);
		statusLayout = (LinearLayout) findViewById(R.id.llStatus);
		statusText = (TextView) findViewById(R.id.tvStatus);
		loadingProgress = (ProgressBar)findViewById(R.id.loading);
		mediaListLayout = (LinearLayout) findViewById(R.id.llMediaList);
		
		reloadLayout = (LinearLayout) findViewById(R.id.llReload);
		reloadLayout.setOnClickListener(this);
		
		privateLayout = (LinearLayout) findViewById(R.id.llPrivate);
		nextPageLayout = (LinearLayout) findViewById(R.id.llNextPageLoading);
		
		imageLoader = ImageLoader.getInstance();
		// The default user icon stands in while loading, for an empty URI and on failure. Memory
		// caching is off and disk caching is on, and the view is reset before each load so an old
		// picture never shows under a new request.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_default_user)
                .showImageForEmptyUri(R.drawable.ic_default_user)
                .showImageOnFail(R.drawable.ic_default_user)
                .cacheInMemory(false)
				.cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("userid")) {
				userId = bundle.getString("userid");
			}
			
			if (bundle.containsKey("username")) {
				userName = bundle.getString("username");
				usernameView.setText(userName + "");
			}
			
			if (bundle.containsKey("userpic")) {
				userPicUrl = bundle.getString("userpic");
			}
		}
		
		// On the signed-in user's own profile the follow-shop button is made INVISIBLE rather than
		// GONE, so it keeps its space in the layout.
		if (userId != null && userId.equals(ApplicationLoader.getUserId()))
		{
			findViewById(R.id.tvShopFollow).setVisibility(View.INVISIBLE);
		}
		
		adapter = new UserImagesAdapter(mediaItems);
		
        // Binds the adapter to the GridView
		mediaGrid.setAdapter(adapter);
		
		mediaGrid.setOnScrollListener(new UserInfoScrollListener(this));
		mediaGrid.setOnItemClickListener(new UserInfoItemClickListener(this));
		
		// Both access and a target id are required. Otherwise finish() is called and none of the
		// loading below takes place.
		if (ApplicationLoader.hasUserAccess() && userId != null)
		{
			if (userName != null)
				descriptionView.setText(userName + "");
			
			if (userPicUrl != null)
			{
				try {
					// The avatar is loaded through the server's image proxy with a Base64-encoded URL
					String query = Base64.encodeToString(userPicUrl.getBytes("UTF-8"), Base64.NO_WRAP);
					// Uri.encode is applied on top because Base64 output can contain '+', '/' and
					// '=', which carry meaning in a query string.
					String avatarUrl = ApplicationLoader.getServerUrl() + "/instapicloader.php?url=" + Uri.encode(query);
					imageLoader.displayImage(avatarUrl, profileImage, displayOptions, imageListener);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// "-" stands in for each count until the profile response arrives.
			followingCountView.setText("-\n" + ApplicationLoader.context.getString(R.string.main_following));
			followerCountView.setText("-\n" + ApplicationLoader.context.getString(R.string.main_follower));
			photoCountView.setText("-\n" + ApplicationLoader.context.getString(R.string.downloadedImages));
			// The website stays hidden until real profile data is available.
			websiteView.setVisibility(View.INVISIBLE);
			
			mediaListLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);			
			
			loadUserInfo();
		}
		else
			finish();
	}
}
