/*
 * Lets the user search users by keyword through InstagramApi and lists the results with
 * UserListAdapter. onCreate binds the loading, content and reload panels, the status text, the
 * progress bar and the input. It routes the search button and the reload panel through onClick to
 * performSearch. Results are delivered to SearchCallback, and taps on the list go to
 * SearchItemClickListener.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.ui.adapter.UserListAdapter;

import java.util.ArrayList;

/**
 * Search User
 */
public class ActivitySearch extends ActivityEnhanced implements View.OnClickListener {

    private TextView userCoinsView;

    // UI
    LinearLayout loadingLayout;
    LinearLayout contentLayout;
    LinearLayout reloadLayout;

    TextView statusView;
    ProgressBar progressBar;
    private EditText searchInput;

    // Search User List
    static ArrayList searchResults = new ArrayList();
    ArrayAdapter resultAdapter;

    private void setupActionBar() {
        try {
            ActionBar ab = getActionBar();
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);

            userCoinsView = (TextView) v.findViewById(R.id.txtUserCoins);
            userCoinsView.setText(ApplicationLoader.getSecretCode() + "");
            userCoinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            TextView title = (TextView) v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.title_search);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            ImageView icon = (ImageView) v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_menu_search_white);

            ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard before anything else. A keyword that is empty after trimming only shows a
     * prompt and sends no request. Otherwise earlier results are dropped and the new ones come back
     * through SearchCallback.
     */
    private void performSearch() {
        // The keyboard is hidden in both branches, even when there is nothing to search for.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        String keyword = searchInput.getText().toString().trim();
        // Input such as "   " trims to length 0 and takes the prompt branch.
        if (keyword.length() > 0) {
            resultAdapter.clear();
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            statusView.setText(R.string.loading);
            // A new api object is built for each search from the current user access.
            InstagramApi api = new InstagramApi(ApplicationLoader.getUserAccess());
            SearchCallback callback = new SearchCallback(ActivitySearch.this);
            api.searchUsers(keyword, callback);
        } else {
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            statusView.setText(R.string.searchEnterWord);
            // INVISIBLE keeps the progress bar's space in the layout, so the prompt does not shift
            // position.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids run the same search, so reload repeats it with whatever the input currently
        // holds.
        switch (v.getId()) {
            case R.id.txtStartSearch:
                performSearch();
                break;
            case R.id.llReload:
                performSearch();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupActionBar();
        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        reloadLayout = (LinearLayout) findViewById(R.id.llReload);

        reloadLayout.setOnClickListener(this);

        statusView = (TextView) findViewById(R.id.txtStatus);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        final ListView list = (ListView) findViewById(R.id.lvUserList);
        searchInput = (EditText) findViewById(R.id.etStr);
        findViewById(R.id.txtStartSearch).setOnClickListener(this);

        resultAdapter = new UserListAdapter(searchResults);
        list.setAdapter(resultAdapter);
        list.setOnItemClickListener(new SearchItemClickListener(ActivitySearch.this));
    }
}
