package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ContactListLoader;
import com.obvaria.NeoInstagram.lib.ShowcaseTour;
import com.obvaria.NeoInstagram.ui.adapter.ContactUsAdapter;

/**
 * Lists the user's contact-us tickets (parent 0) from ApplicationLoader.pendingList, switching
 * between loading, list, no-contact and reload panels.
 */
public class ActivityConus extends ActivityEnhanced implements View.OnClickListener {
    LinearLayout loadingLayout;
    LinearLayout listLayout;
    LinearLayout noContactLayout;
    LinearLayout reloadLayout;
    /**
     * Static so ActivityReadContact can redraw the list after a reply.
     */
    static ArrayAdapter adapter;

    private void setupActionBar() {
        try {
            ActionBar ab = getActionBar();
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);
            TextView coins = (TextView) v.findViewById(R.id.txtUserCoins);
            coins.setText(ApplicationLoader.getSecretCode() + "");
            coins.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            TextView title = (TextView) v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.main_contact);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ((ImageView) v.findViewById(R.id.imgActionbarIcon)).setImageResource(R.drawable.ic_contact_us_white);
            ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (Exception e) {
        }
    }

    final void showHelpShowcase() {
        try {
            ShowcaseTour tour = new ShowcaseTour(ApplicationLoader.context, this, null);
            tour.addStep(R.id.txtNewContact, R.string.help_home_contact_title, R.string.help_home_contact_desc, R.style.CustomShowcaseTheme2, 12, 9);
            tour.startTour();
        } catch (Exception e) {
        }
    }

    final void updateListOnUi() {
        ApplicationLoader.handler.post(new ShowEmptyRunnable(this));
    }

    final void finishDelayed() {
        ApplicationLoader.handler.post(new ShowContentRunnable(this));
    }

    private void loadContacts() {
        if (ApplicationLoader.debugMode) {
            Log.i("getContactList", "Start");
        }
        // Cleared first, since the loaded tickets are appended to this shared list.
        ApplicationLoader.pendingList.clear();
        adapter.notifyDataSetChanged();
        new ContactListLoader(new ContactLoadCallback(this), ApplicationLoader.getUserId(), 0).schedule();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LLReload:
                listLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadContacts();
                break;
            case R.id.txtNewContact:
                AppUtils.startActivity(this, ActivityNewContact.class, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conus);
        setupActionBar();
        loadingLayout = (LinearLayout) findViewById(R.id.LLLoading);
        listLayout = (LinearLayout) findViewById(R.id.LLList);
        noContactLayout = (LinearLayout) findViewById(R.id.LLNoContact);
        reloadLayout = (LinearLayout) findViewById(R.id.LLReload);
        reloadLayout.setOnClickListener(this);
        findViewById(R.id.txtNewContact).setOnClickListener(this);
        adapter = new ContactUsAdapter(ApplicationLoader.pendingList);
        ListView contactList = (ListView) findViewById(R.id.lvContacts);
        contactList.setAdapter(adapter);
        contactList.setOnItemClickListener(new ConusItemClickListener(this));
        loadContacts();
    }
}
