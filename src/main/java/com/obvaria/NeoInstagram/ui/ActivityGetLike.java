/*
 * Lets a user choose one of six like packages and a photo, then order likes for that photo.
 * onCreate wires the boxes, the submit button and the photo area to onClick, and builds the shared
 * image loader options. When online it fetches costs through LikeCostController, and it takes a
 * preset photo from the launch extras when all three media keys are present. Tapping the photo
 * area starts ActivitySelectPhoto for a result, and onActivityResult stores the returned photo and
 * loads its preview through the server URL. Submit needs both a package and a photoId, and
 * validateAndSubmit compares getSecretCode() with ApplicationLoader.likeCosts before
 * LikeOrderSubmitter sends the order.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.obvaria.NeoInstagram.lib.LikeCostController;
import com.obvaria.NeoInstagram.lib.LikeOrderSubmitter;
import com.obvaria.NeoInstagram.lib.ShowcaseTour;
import com.obvaria.NeoInstagram.lib.ToastHelper;

import java.io.UnsupportedEncodingException;

public class ActivityGetLike extends ActivityEnhanced implements View.OnClickListener
{

    /**
     * -1 means no package is chosen. Values 0..5 index likeCounts and ApplicationLoader.likeCosts.
     */
    int selectedIndex = -1;
    /**
     * Null means no photo is chosen, and submit then refuses with errSelectPhotoLike. It is set by
     * the extras or a RESULT_OK result, and cleared by any other result.
     */
    String photoId = null;
    /**
     * Address of the photo, used only to build the preview URL.
     */
    private String photoUrl = null;
    /**
     * Sent with the order alongside photoId.
     */
    private String photoLink = null;
    /**
     * Like count the photo already has, taken from the "likes" extra. It is 0 when that key is
     * absent.
     */
    private int likeCount = 0;
    /**
     * These are static, so all instances share them and each onCreate overwrites them.
     * onActivityResult relies on onCreate having assigned them.
     */
    private static DisplayImageOptions imageOptions;
    private static ImageLoader imageLoader;
    /**
     * Tags the ActivitySelectPhoto request so that onActivityResult handles only its own result.
     */
    private final int selectPhotoRequestCode = 9;
    /**
     * Like amount per package, indexed by selectedIndex; for example, index 0 sends 100.
     */
    private int[] likeCounts =
            new int[] {100,
                    200,
                    300,
                    500,
                    1000,
                    2000};
    private LinearLayout option100Box;
    private LinearLayout option200Box;
    private LinearLayout option300Box;
    private LinearLayout option500Box;
    private LinearLayout option1000Box;
    private LinearLayout option2000Box;
    TextView price100View;
    TextView price200View;
    TextView price300View;
    TextView price500View;
    TextView price1000View;
    TextView price2000View;
    ImageView photoView;
    TextView descriptionView;
    /**
     * Looked up in onCreate. It is package-private, so other classes in this package that hold
     * this activity can reach it.
     */
    ProgressBar loadingBar;
    TextView userCoinsView;

    /**
     * Builds the same custom action bar as ActivityGetFollowers, with the like title and icon. Any
     * exception is caught and ignored, so onCreate carries on.
     */
    private void setupActionBar()
    {
        try
    	{

        	ActionBar actionBar = getActionBar();
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);
            userCoinsView= (TextView) v.findViewById(R.id.txtUserCoins);
            userCoinsView.setText(ApplicationLoader.getSecretCode()+ "");
            userCoinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            TextView title = (TextView) v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.titleGetLike);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ImageView icon = (ImageView) v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_main_get_like_white);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            actionBar.setCustomView(v, params);
    	}
    	catch(NullPointerException e){}
    	catch(Exception e){}

    }

    /**
     * One-step showcase that points at rlSelectPhoto, the area whose click opens
     * ActivitySelectPhoto.
     */
    final void showSelectPhotoHelp() {
        Context con = ApplicationLoader.context;
        ShowcaseTour sc = new ShowcaseTour(con,this, null);
        sc.addStep(R.id.rlSelectPhoto, R.string.help_get_like_title, R.string.help_get_like_desc, R.style.CustomShowcaseTheme2,
                RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
        sc.startTour();
    }

    /**
     * Called only from onCreate when a network is available, and LikeCallback is given this
     * activity.
     */
    private void loadCosts() {
        LikeCallback callback = new LikeCallback(this);
        new LikeCostController(this, callback).fetchCost();
    }

    /**
     * Posts UpdateLikeCostTextRunnable to ApplicationLoader.handler, so the price views change
     * only when the handler runs it.
     */
    final void showCosts() {
        Runnable myRunnable= new UpdateLikeCostTextRunnable(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    /**
     * Reached from submit only after both a package and a photo are set. It posts
     * ShowLikeOrderConfirmRunnable instead of ordering at once.
     */
    private void submitOrder() {
        Runnable myRunnable= new ShowLikeOrderConfirmRunnable(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    /**
     * Precondition: selectedIndex is 0..5, because -1 makes the likeCosts lookup throw. The balance is
     * checked before the network, so a low balance shows the dialog even when offline.
     */
    final void validateAndSubmit() {
        // For example, a value of 900 against likeCosts[4] of 1000 shows the not-enough dialog,
        // while 1200 goes on to the network check.
        if (ApplicationLoader.getSecretCode() < ApplicationLoader.likeCosts[selectedIndex]) {
            showNotEnoughCoins();
        }else {
            // Checks ApplicationLoader.currentActivity, not this activity.
            if (AppUtils.isNetworkAvailable(ApplicationLoader.currentActivity)) {
                sendLikeOrder();
            } else {
                ToastHelper.showToast(R.string.networkNotConnect, 2, false);
            }
        }
    }

    /**
     * User id and name are read from ApplicationLoader when the order is sent.
     * ActivityGetFollowers instead fixes them in onCreate.
     */
    private void sendLikeOrder() {
        LikeOrderCallback callback = new LikeOrderCallback(this);
        LikeOrderSubmitter controller = new LikeOrderSubmitter(this, callback, likeCounts[selectedIndex], ApplicationLoader.getUserId(), ApplicationLoader.getUserName(), photoId, photoLink, likeCount);
        controller.start();
    }

    /**
     * Each show method only posts its runnable, and the dialog appears once
     * ApplicationLoader.handler runs it.
     */
    final void showUserBlockedDialog() {
        Runnable myRunnable= new UserBlockedDialogRunnable(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    final void showOrderRunningDialog() {
        Runnable myRunnable= new ShowOrderRunningDialog(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    final void showNotEnoughCoins() {
        Runnable myRunnable= new ShowLikeErrorDialog(this);
        ApplicationLoader.handler.post(myRunnable);
    }



    /**
     * For 0..5 exactly one box turns green, and all six stay blue at -1. For example, index 5
     * turns only option2000Box green.
     */
    final void updatePackageSelection() {
        if(selectedIndex == 0)
            option100Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option100Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 1)
            option200Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option200Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 2)
            option300Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option300Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 3)
            option500Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option500Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 4)
            option1000Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option1000Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 5)
            option2000Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option2000Box.setBackgroundResource(R.drawable.blue_dark_box_normal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes pass through after the super call.
        if(requestCode == selectPhotoRequestCode)
        {
            if(resultCode == RESULT_OK)
            {
                // The result keys differ from the launch extras: photoid, link and photoUrl here
                // against mediaid, mediaLink and mediaUrl in onCreate. getIntExtra returns 0 when
                // "likes" is missing.
                photoUrl = data.getStringExtra("photoUrl");
                photoId = data.getStringExtra("photoid");
                photoLink = data.getStringExtra("link");
                likeCount = data.getIntExtra("likes", 0);
                // The description changes before the URL check, so it changes even when photoUrl
                // is null and no preview loads.
                descriptionView.setText(ApplicationLoader.context.getResources().getString(R.string.getLikeDesc));
                if(photoUrl != null){
                    String e = null;
                    String url = null;
                    try {
                        // The photo is loaded through the server, which gets its URL Base64-encoded
                        e = Base64.encodeToString(photoUrl.getBytes("UTF-8"), Base64.NO_WRAP);
                        // Uri.encode escapes the '+', '/' and '=' characters that Base64 output
                        // can contain, which would otherwise alter the query value. NO_WRAP keeps
                        // the encoded text on one line.
                        url = ApplicationLoader.getServerUrl() + "/instapicloader.php?url=" + Uri.encode(e);
                        imageLoader.displayImage(url, photoView, imageOptions, new LikeImageLoadingListener(this));
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            else if(resultCode == RESULT_CANCELED)
            {
                // Both the cancelled branch and the one below clear only photoId, the field submit
                // checks. photoUrl, photoLink, likeCount and the shown preview keep their earlier
                // values.
                photoId = null;
            }
            else
            {
                photoId = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlSelectPhoto:
                // selectPhotoRequestCode routes this result back to the matching branch in
                // onActivityResult.
                Intent i = new Intent(this, ActivitySelectPhoto.class);
                startActivityForResult(i, selectPhotoRequestCode);
                break;
            case R.id.llGet300Likes:
                selectedIndex = 2;
                updatePackageSelection();
                break;
            case R.id.llGet200Likes:
                selectedIndex = 1;
                updatePackageSelection();
                break;
            case R.id.llGet100Likes:
                selectedIndex = 0;
                updatePackageSelection();
                break;
            case R.id.llGet2000Likes:
                selectedIndex = 5;
                updatePackageSelection();
                break;
            case R.id.llGet1000Likes:
                selectedIndex = 4;
                updatePackageSelection();
                break;
            case R.id.llGet500Likes:
                selectedIndex = 3;
                updatePackageSelection();
                break;
            case R.id.txtGetLikesSubmit:
                // The package is checked before the photo, so with neither chosen the
                // errSubmitOrder toast is the one shown.
                if (selectedIndex >= 0) {
                    if(photoId != null){
                        submitOrder();
                    }else {
                        ToastHelper.showToast(R.string.errSelectPhotoLike, 2, false);
                    }
                } else {
                    ToastHelper.showToast(R.string.errSubmitOrder, 2, false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_like);
        setupActionBar();

        descriptionView = (TextView) findViewById(R.id.txtGetLikesDec);
        descriptionView.setText(ApplicationLoader.context.getResources().getString(R.string.selectPhotoForLike));

        photoView = (ImageView) findViewById(R.id.imgSelectPhoto);

        option100Box = (LinearLayout) findViewById(R.id.llGet100Likes);
        option200Box = (LinearLayout) findViewById(R.id.llGet200Likes);
        option300Box = (LinearLayout) findViewById(R.id.llGet300Likes);
        option500Box = (LinearLayout) findViewById(R.id.llGet500Likes);
        option1000Box = (LinearLayout) findViewById(R.id.llGet1000Likes);
        option2000Box = (LinearLayout) findViewById(R.id.llGet2000Likes);
        loadingBar =(ProgressBar)findViewById(R.id.loading);
        price100View = (TextView) findViewById(R.id.txtHazinehLike100);
        price200View = (TextView) findViewById(R.id.txtHazinehLike200);
        price300View = (TextView) findViewById(R.id.txtHazinehLike300);
        price500View = (TextView) findViewById(R.id.txtHazinehLike500);
        price1000View = (TextView) findViewById(R.id.txtHazinehLike1000);
        price2000View = (TextView) findViewById(R.id.txtHazinehLike2000);

        option100Box.setOnClickListener(this);
        option200Box.setOnClickListener(this);
        option300Box.setOnClickListener(this);
        option500Box.setOnClickListener(this);
        option1000Box.setOnClickListener(this);
        option2000Box.setOnClickListener(this);

        findViewById(R.id.txtGetLikesSubmit).setOnClickListener(this);
        findViewById(R.id.rlSelectPhoto).setOnClickListener(this);

        // The static loader and options are assigned here, before the extras block below and any
        // later onActivityResult use them.
        imageLoader = ImageLoader.getInstance();
        // Memory caching is off and disk caching is on. The default image shows while loading, for
        // an empty URI and on failure, and resetViewBeforeLoading clears the previous preview
        // first.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_default_img)
                .showImageForEmptyUri(R.drawable.ic_default_img)
                .showImageOnFail(R.drawable.ic_default_img)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();

        // If offline at start, only a toast is shown and this class makes no later cost request.
        if (AppUtils.isNetworkAvailable(this)) {
            loadCosts();
        } else {
            ToastHelper.showToast(R.string.networkNotConnect, 2, false);
        }

        Bundle b = getIntent().getExtras();

        if(b != null) {
            // All three media keys are required; if any is missing, photoId stays null and the
            // user has to pick a photo. getInt("likes") gives 0 when that key is absent.
            if (b.containsKey("mediaLink") && b.containsKey("mediaid") && b.containsKey("mediaUrl")) {
                photoLink = b.getString("mediaLink");
                photoId = b.getString("mediaid");
                photoUrl = b.getString("mediaUrl");
                likeCount = b.getInt("likes");
                descriptionView.setText(ApplicationLoader.context.getResources().getString(R.string.getLikeDesc));
                if(photoUrl != null){
                    String e = null;
                    String url = null;
                    try {
                        // Builds the same Base64, Uri-encoded server preview URL as
                        // onActivityResult does.
                        e = Base64.encodeToString(photoUrl.getBytes("UTF-8"), Base64.NO_WRAP);
                        url = ApplicationLoader.getServerUrl() + "/instapicloader.php?url=" + Uri.encode(e);
                        imageLoader.displayImage(url, photoView, imageOptions, new LikeImageLoadingListener(this));
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
