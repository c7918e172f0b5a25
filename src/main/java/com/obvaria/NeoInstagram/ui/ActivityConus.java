/*
 * Screen of contact-us tickets. onCreate binds a ContactUsAdapter over the shared pendingList, and
 * loadContacts asks ContactListLoader for the tickets; ContactLoadCallback then fills the list and
 * picks which panel shows. Tapping the reload panel shows the loading panel and loads again, and
 * the new-contact link opens ActivityNewContact.
 */
package com.obvaria.NeoInstagram.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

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

    final void showHelpShowcase() {
        // Any tour error is caught here, so a failed help overlay cannot stop the screen.
        try {
            ShowcaseTour tour = new ShowcaseTour(ApplicationLoader.context, this, null);
            // A single step anchored on the new-contact link, with its buttons aligned to the
            // bottom and the left.
            tour.addStep(R.id.txtNewContact, R.string.help_home_contact_title, R.string.help_home_contact_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
            tour.startTour();
        } catch (Exception e) {
        }
    }

    final void showNoContacts() {
        // Both panel switches are posted on the shared handler, so the load callback can call them
        // from whatever thread it runs on.
        ApplicationLoader.handler.post(new ShowEmptyRunnable(this));
    }

    final void showReload() {
        ApplicationLoader.handler.post(new ShowReloadRunnable(this));
    }

    private void loadContacts() {
        if (ApplicationLoader.debugMode) {
            Log.i("getContactList", "Start");
        }
        // Cleared first, since the loaded tickets are appended to this shared list.
        ApplicationLoader.pendingList.clear();
        // Notified at once so the list does not show the old rows while the new load runs.
        adapter.notifyDataSetChanged();
        new ContactListLoader(new ContactLoadCallback(this), ApplicationLoader.getUserId(), 0).schedule();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LLReload:
                // The list and reload panels are hidden first so only the loading panel shows
                // during the new load.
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
        setupActionBar(R.string.main_contact, R.drawable.ic_contact_us_white);
        loadingLayout = (LinearLayout) findViewById(R.id.LLLoading);
        listLayout = (LinearLayout) findViewById(R.id.LLList);
        noContactLayout = (LinearLayout) findViewById(R.id.LLNoContact);
        reloadLayout = (LinearLayout) findViewById(R.id.LLReload);
        reloadLayout.setOnClickListener(this);
        findViewById(R.id.txtNewContact).setOnClickListener(this);
        // The adapter must exist before loadContacts runs, because loadContacts clears the list
        // and notifies this adapter.
        adapter = new ContactUsAdapter(ApplicationLoader.pendingList);
        ListView contactList = (ListView) findViewById(R.id.lvContacts);
        contactList.setAdapter(adapter);
        contactList.setOnItemClickListener(new ConusItemClickListener(this));
        loadContacts();
    }
}
