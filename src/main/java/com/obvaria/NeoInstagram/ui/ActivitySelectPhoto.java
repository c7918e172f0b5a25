/*
 * Shows a grid of the current user's recent media, fetched in pages through
 * InstagramApi.getMediaRecent. loadPhotos sends nextMaxId along with a PhotoPageCallback that
 * carries the clear flag. Scrolling and taps on the grid are handed to PhotoListScrollListener and
 * PhotoItemClickListener. Without user access the activity finishes at once. Back reports
 * RESULT_CANCELED to the caller.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Activity for showing recent photos
 */
public class ActivitySelectPhoto extends ActivityEnhanced implements View.OnClickListener {

    // UI
    LinearLayout reloadLayout;
    LinearLayout statusLayout;
    LinearLayout contentLayout;
    LinearLayout nextPageLayout;
    TextView statusView;
    ProgressBar progressBar;

    // Photo List
    static ArrayList photoList = new ArrayList();
    ArrayAdapter photoAdapter;
    private ExpandableHeightGridView photoGrid;

    // Next Page
    String nextMaxId = null;

    /**
     * With clear true, the status panel is shown and reload hidden before fetching; with false,
     * the panels are left alone. The flag is also handed to the callback.
     */
    final void loadPhotos(Boolean clear) {
        if (clear) {
            statusLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
        }
        InstagramApi api = new InstagramApi(ApplicationLoader.getUserAccess());
        PhotoPageCallback callback = new PhotoPageCallback(ActivitySelectPhoto.this, clear);
        api.getMediaRecent(ApplicationLoader.getUserId(), nextMaxId, callback);
    }

    private void setupActionBar() {
        try {
            ActionBar ab = getActionBar();
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);

            TextView userCoinsView = (TextView) v.findViewById(R.id.txtUserCoins);
            userCoinsView.setText(ApplicationLoader.getSecretCode() + "");
            userCoinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            TextView title = (TextView) v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.titleGetLike);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            ImageView icon = (ImageView) v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_main_my_instagram_white);

            ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling and sets an explicit cancel result before finishing.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the content as well and reloads with clear true; nextMaxId is passed on as it
            // currently stands.
            case R.id.llReload:
                contentLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                loadPhotos(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        setupActionBar();
        reloadLayout = (LinearLayout) findViewById(R.id.llReload);
        reloadLayout.setOnClickListener(this);
        statusLayout = (LinearLayout) findViewById(R.id.llStatus);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        nextPageLayout = (LinearLayout) findViewById(R.id.llNextPageLoading);
        statusView = (TextView) findViewById(R.id.tvStatus);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        photoGrid = (ExpandableHeightGridView) findViewById(R.id.gvPhotoList);
        photoGrid.setExpanded(true);

        // finish does not end onCreate, so the adapter and listeners below are still attached when
        // there is no access.
        if (ApplicationLoader.hasUserAccess()) {
            loadPhotos(true);
        } else {
            finish();
        }
        photoAdapter = new UserImagesAdapter(photoList);
        photoGrid.setAdapter(photoAdapter);

        photoGrid.setOnScrollListener(new PhotoListScrollListener(ActivitySelectPhoto.this));
        photoGrid.setOnItemClickListener(new PhotoItemClickListener(ActivitySelectPhoto.this));
    }
}
