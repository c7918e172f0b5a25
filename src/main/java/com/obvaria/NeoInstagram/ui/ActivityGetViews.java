/*
 * Lets the user pick a media item and one of six view-count packages, then places a view order
 * after checking the balance and the network. On create, costs are fetched through
 * ViewCostController, and the cost texts are filled by a runnable posted to
 * ApplicationLoader.handler. The package index (selectedIndex) and the photo fields (photoId,
 * photoLink, likes) come from the launching intent's extras or from the ActivitySelectVideo
 * result, and they are handed to ViewOrderSubmitter. Submitting needs both a package and a photo
 * id before the confirm runnable is posted. The package-visible methods are the entry points that
 * the listener and runnable classes, which receive this activity, can call back into.
 */
package com.obvaria.NeoInstagram.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ShowcaseTour;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.lib.ViewCostController;
import com.obvaria.NeoInstagram.lib.ViewOrderSubmitter;

import java.io.UnsupportedEncodingException;

public class ActivityGetViews extends ActivityEnhanced implements OnClickListener {

	/**
	 * The package tiles, in the same order as viewCounts, so tile k corresponds to index k (0 to
	 * 5).
	 */
	private LinearLayout layout100Views, layout200Views, layout300Views,
			layout500Views, layout1000Views, layout2000Views;
	/**
	 * Views ordered per package, indexed by selectedIndex; for example, selectedIndex 4 orders
	 * 1000 views.
	 */
	private int[] viewCounts = new int[] { 100, 200, 300, 500, 1000, 2000 };
	ProgressBar progressBar;
	TextView cost100Text, cost200Text, cost300Text, cost500Text, cost1000Text,
			cost2000Text, coinsText, descriptionText;
	/**
	 * -1 means no package is chosen, and submit is refused until a tile sets a value from 0 to 5,
	 * which is the range the array lookups in validateOrder and submitViewOrder rely on.
	 */
	int selectedIndex = -1;
	/**
	 * Null means no media is selected; onClick checks this before posting the order confirmation.
	 */
	String photoId = null;
	private String photoUrl = null;
	private String photoLink = null;
	/**
	 * Passed unchanged to the order submitter; it falls back to 0 when the result intent has no
	 * "likes" extra.
	 */
	private int likes = 0;
	/**
	 * Static, so these are shared across instances and reassigned on every onCreate.
	 */
	static ImageLoader imageLoader;
	static DisplayImageOptions displayOptions;
	ImageView photoView;
	/**
	 * Request code for ActivitySelectVideo; onActivityResult only handles results carrying this
	 * value.
	 */
	private final int photoRequestCode = 9;

	@SuppressLint("NewApi")
	private void setupActionBar() {
		// Both catch blocks swallow every failure, for example a null action bar, so the screen
		// still opens; coinsText then stays unset.
		try {
			ActionBar mActionBar = getActionBar();
			mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			mActionBar.setBackgroundDrawable(new ColorDrawable(
					AppUtils.getColorById(R.color.app_color)));
			LayoutInflater mInflater = getLayoutInflater();
			View mCustomView = mInflater.inflate(R.layout.include_actionbar,
					null);
			coinsText = (TextView) mCustomView.findViewById(R.id.txtUserCoins);
			// The value from getSecretCode() is shown as the coin figure; appending "" turns the
			// number into text.
			coinsText.setText(ApplicationLoader.getSecretCode() + "");
			coinsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			TextView title = (TextView) mCustomView
					.findViewById(R.id.txtActionBarTitle);
			title.setText(R.string.main_get_views);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			ImageView icon = (ImageView) mCustomView
					.findViewById(R.id.imgActionbarIcon);
			icon.setImageResource(R.drawable.ic_get_views_white);
			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			mActionBar.setCustomView(mCustomView, layout);
		} catch (NullPointerException npe) {
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("deprecation")
	final void showHelp() {
		// A single-step tour that highlights the photo picker; the null callback means nothing is
		// chained after it.
		ShowcaseTour mTour = new ShowcaseTour(ApplicationLoader.context, this,
				null);
		mTour.addStep(
				R.id.rlSelectPhoto,
				R.string.help_get_like_title,
				R.string.help_get_like_desc,
				R.style.CustomShowcaseTheme2,
				RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.ALIGN_PARENT_LEFT);
		mTour.startTour();
	}

	private void loadCosts() {
		// fetchCost starts the request, and its outcome is delivered to ViewCostListener, which is
		// given this activity.
		ViewCostListener onCostListener = new ViewCostListener(this);
		ViewCostController controller = new ViewCostController(this,
				onCostListener);
		controller.fetchCost();
	}

	final void showCosts() {
		// The text update is posted as a runnable rather than run inline, so it executes on the
		// thread served by ApplicationLoader.handler instead of the caller's.
		UpdateViewCostTextRunnable updateRunnable = new UpdateViewCostTextRunnable(
				this);
		ApplicationLoader.handler.post(updateRunnable);
	}

	private void showOrderConfirm() {
		ShowOrderConfirmRunnable showOrderConfirmRunnable = new ShowOrderConfirmRunnable(
				this);
		ApplicationLoader.handler.post(showOrderConfirmRunnable);
	}

	final void validateOrder() {
		// The same index picks the entry of ApplicationLoader.viewCosts that the balance is compared
		// against, so that array must follow viewCounts order. The balance check comes before the
		// network check.
		if (ApplicationLoader.getSecretCode() < ApplicationLoader.viewCosts[selectedIndex]) {
			showNotEnoughCoins();
		} else if (AppUtils
				.isNetworkAvailable(ApplicationLoader.currentActivity)) {
			submitViewOrder();
		} else {
			ToastHelper.showToast(R.string.networkNotConnect, 2,
					false);
		}
	}

	private void submitViewOrder() {
		ViewOrderListener onOrderToSubmitListener = new ViewOrderListener(this);
		// The order quantity is looked up from viewCounts by the chosen index (index 2 sends 300)
		// and is sent with the user id and name from ApplicationLoader and the selected media's
		// id, link and likes.
		ViewOrderSubmitter controller = new ViewOrderSubmitter(this,
				onOrderToSubmitListener, viewCounts[selectedIndex],
				ApplicationLoader.getUserId(),
				ApplicationLoader.getUserName(), photoId, photoLink, likes);
		controller.start();
	}

	final void showUserBlockedDialog() {
		UserBlockedDialogRunnable userBlockedDialog = new UserBlockedDialogRunnable(this);
		ApplicationLoader.handler.post(userBlockedDialog);
	}

	final void showOrderRunningDialog() {
		ShowOrderRunningDialog showOrderRunningDialog = new ShowOrderRunningDialog(
				this);
		ApplicationLoader.handler.post(showOrderRunningDialog);
	}

	final void showNotEnoughCoins() {
		ShowLikeErrorDialog showErrorDialog = new ShowLikeErrorDialog(this);
		ApplicationLoader.handler.post(showErrorDialog);
	}

	/**
	 * Repaints all six tiles, so exactly one is green when selectedIndex is 0 to 5, and all are
	 * blue when it is -1.
	 */
	final void updateViewSelection() {
		if (selectedIndex == 0)
			layout100Views
					.setBackgroundResource(R.drawable.green_middle_box_normal);
		else
			layout100Views
					.setBackgroundResource(R.drawable.blue_dark_box_normal);
		if (selectedIndex == 1)
			layout200Views
					.setBackgroundResource(R.drawable.green_middle_box_normal);
		else
			layout200Views
					.setBackgroundResource(R.drawable.blue_dark_box_normal);
		if (selectedIndex == 2)
			layout300Views
					.setBackgroundResource(R.drawable.green_middle_box_normal);
		else
			layout300Views
					.setBackgroundResource(R.drawable.blue_dark_box_normal);
		if (selectedIndex == 3)
			layout500Views
					.setBackgroundResource(R.drawable.green_middle_box_normal);
		else
			layout500Views
					.setBackgroundResource(R.drawable.blue_dark_box_normal);
		if (selectedIndex == 4)
			layout1000Views
					.setBackgroundResource(R.drawable.green_middle_box_normal);
		else
			layout1000Views
					.setBackgroundResource(R.drawable.blue_dark_box_normal);
		if (selectedIndex == 5)
			layout2000Views
					.setBackgroundResource(R.drawable.green_middle_box_normal);
		else
			layout2000Views
					.setBackgroundResource(R.drawable.blue_dark_box_normal);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are passed only to super.
		if (requestCode == photoRequestCode) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				photoUrl = data.getStringExtra("photoUrl");
				photoId = data.getStringExtra("photoid");
				photoLink = data.getStringExtra("link");
				likes = data.getIntExtra("likes", 0);
				descriptionText.setText(ApplicationLoader.context
						.getResources().getString(R.string.getLikeDesc));
				// The preview is fetched through the server: the URL's UTF-8 bytes are
				// Base64-encoded with NO_WRAP so no line break is added, and Uri.encode escapes
				// characters such as '+', '/' and '=' so the value survives as a query parameter.
				if (photoUrl != null) {
					try {
						byte[] urlBytes = photoUrl.getBytes("UTF-8");
						String base64ImageUrl = Base64.encodeToString(urlBytes,
								Base64.NO_WRAP);
						String url = ApplicationLoader.getServerUrl()
								+ "/instapicloader.php?url="
								+ Uri.encode(base64ImageUrl);
						// PhotoLoadedListener is given this activity to react to the load outcome.
						imageLoader.displayImage(url, photoView, displayOptions,
								new PhotoLoadedListener(this));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				break;

			// Clearing photoId makes a later submit show the "select video" error, while photoUrl,
			// photoLink and likes keep their previous values.
			case Activity.RESULT_CANCELED:
				photoId = null;
				break;

			default:
				photoId = null;
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlSelectPhoto:
			// The chosen media returns in onActivityResult under photoRequestCode.
			startActivityForResult(new Intent(this,
					ActivitySelectVideo.class), photoRequestCode);
			break;
		case R.id.llGet100Views:
			selectedIndex = 0;
			updateViewSelection();
			break;
		case R.id.llGet200Views:
			selectedIndex = 1;
			updateViewSelection();
			break;
		case R.id.llGet300Views:
			selectedIndex = 2;
			updateViewSelection();
			break;
		case R.id.llGet500Views:
			selectedIndex = 3;
			updateViewSelection();
			break;
		case R.id.llGet1000Views:
			selectedIndex = 4;
			updateViewSelection();
			break;
		case R.id.llGet2000Views:
			selectedIndex = 5;
			updateViewSelection();
			break;
		case R.id.txtSubmit:
			// The checks run in a fixed order: a missing package is reported before a missing
			// photo.
			if (selectedIndex < 0) {
				ToastHelper
						.showToast(R.string.errSubmitOrder, 2, false);
			} else {
				if (photoId != null)
					showOrderConfirm();
				else {
					ToastHelper
							.showToast(R.string.errSelectVideoLike, 2, false);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_views);
		setupActionBar();
		descriptionText = (TextView) findViewById(R.id.txtGetViewsDec);
		descriptionText.setText(ApplicationLoader.context.getResources()
				.getString(R.string.selectPhotoForLike));
		photoView = (ImageView) findViewById(R.id.imgSelectPhoto);
		layout100Views = (LinearLayout) findViewById(R.id.llGet100Views);
		layout200Views = (LinearLayout) findViewById(R.id.llGet200Views);
		layout300Views = (LinearLayout) findViewById(R.id.llGet300Views);
		layout500Views = (LinearLayout) findViewById(R.id.llGet500Views);
		layout1000Views = (LinearLayout) findViewById(R.id.llGet1000Views);
		layout2000Views = (LinearLayout) findViewById(R.id.llGet2000Views);
		progressBar = (ProgressBar) findViewById(R.id.loading);
		cost100Text = (TextView) findViewById(R.id.txtHazinehLike100);
		cost200Text = (TextView) findViewById(R.id.txtHazinehLike200);
		cost300Text = (TextView) findViewById(R.id.txtHazinehLike300);
		cost500Text = (TextView) findViewById(R.id.txtHazinehLike500);
		cost1000Text = (TextView) findViewById(R.id.txtHazinehLike1000);
		cost2000Text = (TextView) findViewById(R.id.txtHazinehLike2000);
		layout100Views.setOnClickListener(this);
		layout200Views.setOnClickListener(this);
		layout300Views.setOnClickListener(this);
		layout500Views.setOnClickListener(this);
		layout1000Views.setOnClickListener(this);
		layout2000Views.setOnClickListener(this);
		findViewById(R.id.txtSubmit).setOnClickListener(this);
		findViewById(R.id.rlSelectPhoto).setOnClickListener(this);

		// Display options: the default video image is shown while loading, for an empty URI and on
		// failure; images are cached on disk only, scaled exactly, and the view is reset before
		// each load.
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_default_video)
				.showImageForEmptyUri(R.drawable.ic_default_video)
				.showImageOnFail(R.drawable.ic_default_video).cacheInMemory(false).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(true).build();

		// Costs are requested only when online; otherwise a toast is shown and the cost texts stay
		// unfilled.
		if (AppUtils.isNetworkAvailable(this))
			loadCosts();
		else {
			ToastHelper.showToast(R.string.networkNotConnect, 2,
					false);
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// All three keys must be present for the preselected media to be used; likes comes
			// from getInt, which gives 0 when the key is absent.
			if (extras.containsKey("mediaLink")
					&& extras.containsKey("mediaid")
					&& extras.containsKey("mediaUrl")) {
				photoLink = extras.getString("mediaLink");
				photoId = extras.getString("mediaid");
				photoUrl = extras.getString("mediaUrl");
				likes = extras.getInt("likes");
				descriptionText.setText(ApplicationLoader.context
						.getResources().getString(R.string.getLikeDesc));
				if (photoUrl != null) {
					try {
						// the preview is loaded through the server, which gets the source URL Base64-encoded
						byte[] data = photoUrl.getBytes("UTF-8");
						String base64ImageUrl = Base64.encodeToString(data,
								Base64.NO_WRAP);
						String url = ApplicationLoader.getServerUrl()
								+ "/instapicloader.php?url=" + Uri.encode(base64ImageUrl);
						imageLoader.displayImage(url, photoView, displayOptions,
								new PhotoLoadedListener(this));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
