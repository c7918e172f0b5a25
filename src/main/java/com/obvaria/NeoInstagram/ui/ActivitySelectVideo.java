/*
 * Shows a grid of the signed-in user's recent videos, fetched from the Instagram API and held in
 * the static videos list that the UserImagesAdapter displays. onCreate finds the views and starts
 * the first load only when the user has access; otherwise it finishes the activity. Each load
 * hands a VideoPageCallback (built with this activity and the reset flag) to getVideoRecent, and
 * the scroll and item-click listeners also receive this activity. Tapping the reload layout
 * returns the screen to its status state and loads again with reset true.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.ui.adapter.UserImagesAdapter;
import com.obvaria.NeoInstagram.view.ExpandableHeightGridView;

import java.util.ArrayList;

public class ActivitySelectVideo extends ActivityEnhanced implements View.OnClickListener {
    LinearLayout statusLayout;
    LinearLayout reloadLayout;
    LinearLayout contentLayout;
    LinearLayout nextPageLayout;
    TextView statusText;
    ProgressBar loadingBar;
    ArrayAdapter adapter;
    /**
     * Passed as the page argument of every getVideoRecent call; it starts null and nothing in this
     * class assigns it.
     */
    String pageUrl = null;
    private ExpandableHeightGridView videoGrid;
    private TextView coinsView;
    /**
     * Static, so the list outlives any single activity instance, and onCreate wraps this same list
     * in the adapter; nothing in this class clears it.
     */
    static ArrayList videos = new ArrayList();
    /**
     * With reset true the status layout is shown and the reload layout hidden before the request;
     * with false the visibility is left as it is. A null Boolean would throw when unboxed here.
     */
    final void loadVideos(Boolean reset) {
        if (reset) {
            statusLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
        }
        // A new API object is built on every call from the current access value, so a changed
        // access is picked up by the next load.
        InstagramApi api = new InstagramApi(ApplicationLoader.getUserAccess());
        VideoPageCallback callback = new VideoPageCallback(this, reset);
        api.getVideoRecent(ApplicationLoader.getUserId(), pageUrl, callback);
    }
    /**
     * Any failure, such as getActionBar returning null, is swallowed, and the activity keeps
     * whatever action bar it already had.
     */
    private void setupActionBar() {
        try {
           ActionBar actionBarTop = getActionBar();
           actionBarTop.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
           actionBarTop.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
           View customActionBar = getLayoutInflater().inflate(R.layout.include_actionbar, null);
           // set texts
           coinsView = (TextView)customActionBar.findViewById(R.id.txtUserCoins);
           // Appending "" turns the value into a String, so the setText(CharSequence) overload is
           // used instead of the one that takes a resource id.
           coinsView.setText(ApplicationLoader.getSecretCode() + "");
           coinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
           TextView titleView = (TextView)customActionBar.findViewById(R.id.txtActionBarTitle);
           titleView.setText(R.string.main_get_views);
           titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
           // set image
           ImageView imageView = (ImageView)customActionBar.findViewById(R.id.imgActionbarIcon);
           imageView.setImageResource(R.drawable.ic_main_my_instagram_white);
           // attach custom view
           LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL + Gravity.RIGHT);
           actionBarTop.setCustomView(customActionBar, params);
        } catch (NullPointerException e) {
        } catch (Exception e){
        }
    }
    @Override
    public void onBackPressed() {
        // The caller is told nothing was selected before the activity closes.
        setResult(RESULT_CANCELED);
        finish();
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
	        // Content and reload layouts are hidden and the status layout shown before a reset
	        // load, so the old grid is not visible while data reloads.
	        case R.id.llReload:
	            contentLayout.setVisibility(View.GONE);
	            reloadLayout.setVisibility(View.GONE);
	            statusLayout.setVisibility(View.VISIBLE);
	            loadVideos(true);
	            break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        setupActionBar();
        reloadLayout = (LinearLayout)findViewById(R.id.llReload);
        reloadLayout.setOnClickListener(this);
        statusLayout = (LinearLayout)findViewById(R.id.llStatus);
        contentLayout = (LinearLayout)findViewById(R.id.llContent);
        nextPageLayout = (LinearLayout)findViewById(R.id.llNextPageLoading);
        statusText = (TextView)findViewById(R.id.tvStatus);
        loadingBar = (ProgressBar)findViewById(R.id.loading);
        videoGrid = (ExpandableHeightGridView)findViewById(R.id.gvPhotoList);
        videoGrid.setExpanded(true);
        // finish() does not stop onCreate, so the adapter and listeners below are still attached
        // even when the activity is closing.
        if (ApplicationLoader.hasUserAccess()) {
            loadVideos(true);
        } else {
            finish();
        }
        adapter = new UserImagesAdapter(videos);
        videoGrid.setAdapter(adapter);
        videoGrid.setOnScrollListener(new VideoListScrollListener(this));
        videoGrid.setOnItemClickListener(new VideoItemClickListener(this));
    }
}
