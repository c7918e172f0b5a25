/*
 * Shows one item from ApplicationLoader.pendingList, chosen by the "cPos" extra, with its subject,
 * a colored status label and a list of replies loaded from the server. onCreate binds the views
 * and listeners, then calls loadReplies, which empties the shared replies list and schedules a
 * ContactListLoader that reports to a ContactRequestCallback. Unless the item's status is 5, a
 * reply form is set up whose send button uses ContactSendClickListener; sendNewContact schedules a
 * ContactRequest that reports to a ContactSendCallback. Tapping the reload panel hides the list
 * and runs the load again.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ContactListLoader;
import com.obvaria.NeoInstagram.lib.ContactRequest;
import com.obvaria.NeoInstagram.model.MediaItem;
import com.obvaria.NeoInstagram.ui.adapter.ReadContactAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

public class ActivityReadContact extends ActivityEnhanced implements View.OnClickListener {

    // UI
    LinearLayout loadingLayout;
    LinearLayout listLayout;
    LinearLayout reloadLayout;
    LinearLayout replyLayout;
    ImageView replyImage;
    private TextView subjectView;
    private TextView statusView;

    // Parse Data
    int contactPosition = 0;
    /**
     * The caption becomes the subject, width is read as the status code, and id keys every request
     * made for this item.
     */
    MediaItem selectedContact;

    // Action Bar
    private TextView userCoinsView;

    // Animation
    Animation slideUpAnimation;
    Animation slideDownAnimation;

    private ListView contactList;
    ArrayAdapter contactAdapter;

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
            title.setText(R.string.conus_newContact);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            ImageView icon = (ImageView) v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_contact_us_white);

            ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }


    // Data
    private JSONArray jsonReplies = null;
    /**
     * Backs ReadContactAdapter; it is cleared at the start of each load, so a reload does not keep
     * old rows.
     */
    ArrayList replies = new ArrayList();

    /**
     * Needs selectedContact, so it can only run after onCreate has looked it up.
     */
    private void loadReplies() {
        // Clear Messages
        replies.clear();

        // Log
        if (ApplicationLoader.debugMode) {
            Log.i("getReplayedList", "Start");
        }

        // Data Request
        ContactRequestCallback callback = new ContactRequestCallback(ActivityReadContact.this);
        // The request is keyed by the current user id together with the item's id.
        new ContactListLoader(callback, ApplicationLoader.getUserId(), selectedContact.id).schedule();
    }

    EditText messageInput;
    TextView sendMessageButton;

    /**
     * Turns the send button gray and shows the sending text before the request goes out, so the
     * user sees that the send has started.
     */
    final void sendNewContact() {
        // Button
        sendMessageButton.setBackgroundResource(R.drawable.gray_dark_box_normal);
        sendMessageButton.setText(ApplicationLoader.context.getString(R.string.conus_sending));

        // Log
        if (ApplicationLoader.debugMode) {
            Log.i("sendNewContact", "Start");
        }

        // Data Request for Sending Message
        ContactSendCallback callback = new ContactSendCallback(ActivityReadContact.this);
        // The message text is trimmed, so leading and trailing spaces are not sent.
        new ContactRequest(callback, ApplicationLoader.getUserId(), "", messageInput.getText().toString().trim(),
                selectedContact.id, 3).schedule();

    }

    /**
     * Does not change views itself; it posts ContactLoadingHideRunnable through
     * ApplicationLoader.handler, so the work runs on that handler's thread.
     */
    final void showReload() {
        ApplicationLoader.handler.post(new ContactLoadingHideRunnable(ActivityReadContact.this));
    }

    @Override
    public void onClick(View v) {
        // Only the reload panel is handled: list and reload are hidden, loading is shown, then the
        // replies are fetched again.
        switch (v.getId()) {
            case R.id.LLReload:
                listLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadReplies();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_contact);
        setupActionBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing "cPos" selects the
            // first item.
            contactPosition = bundle.getInt("cPos");
        }
        subjectView = (TextView) findViewById(R.id.txtSubject);
        statusView = (TextView) findViewById(R.id.txtStatus);

        // Precondition: contactPosition must be a valid index into pendingList, and the entry
        // there is cast to MediaItem.
        selectedContact = (MediaItem) ApplicationLoader.pendingList.get(contactPosition);

        subjectView.setText(ApplicationLoader.context.getString(R.string.contactUsSubjectHint) + " : " + selectedContact.caption);
        // Maps the status code held in width to a text and color. Codes 1, 2, 3 and 5 each have
        // their own text and color. Code 0 and any unlisted value, for example 4, show status0 in
        // dark gray.
        switch (selectedContact.width) {
            case 0:
                statusView.setText(ApplicationLoader.context.getText(R.string.conus_status0));
                statusView.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.gray_dark));
                break;
            case 1:
                statusView.setText(ApplicationLoader.context.getText(R.string.conus_status1));
                statusView.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.orange_pressed));
                break;
            case 2:
                statusView.setText(ApplicationLoader.context.getText(R.string.conus_status2));
                statusView.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.green_dark));
                break;
            case 3:
                statusView.setText(ApplicationLoader.context.getText(R.string.conus_status3));
                statusView.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.vidolet_pressed));
                break;
            case 5:
                statusView.setText(ApplicationLoader.context.getText(R.string.conus_status5));
                statusView.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.red_normal));
                break;
            default:
                statusView.setText(ApplicationLoader.context.getText(R.string.conus_status0));
                statusView.setTextColor(ApplicationLoader.context.getResources().getColor(R.color.gray_dark));
                break;
        }

        contactAdapter = new ReadContactAdapter(replies);
        contactList = (ListView) findViewById(R.id.lvContacts);
        contactList.setAdapter(contactAdapter);

        loadingLayout = (LinearLayout) findViewById(R.id.LLLoading);
        listLayout = (LinearLayout) findViewById(R.id.LLList);
        reloadLayout = (LinearLayout) findViewById(R.id.LLReload);

        reloadLayout.setOnClickListener(this);

        slideUpAnimation = AnimationUtils.loadAnimation(this,
                R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(this,
                R.anim.slide_down);

        replyLayout = (LinearLayout) findViewById(R.id.llContactReplay);
        replyImage = (ImageView) findViewById(R.id.imgReplay);

        replyImage.setOnClickListener(new ContactHideClickListener(ActivityReadContact.this));

        findViewById(R.id.txtCancel).setOnClickListener(new ContactShowClickListener(ActivityReadContact.this));

        // For status 5 the reply icon and form are hidden, and messageInput and sendMessageButton
        // are never looked up, so they stay null. sendNewContact must not be reached in that case.
        if (selectedContact.width == 5) {
            replyImage.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
        } else {
            messageInput = (EditText) findViewById(R.id.etMessage);
            messageInput.setTypeface(AppUtils.loadTypeface("font/iransans.ttf"));
            sendMessageButton = (TextView) findViewById(R.id.txtSendMessage);
            sendMessageButton.setOnClickListener(new ContactSendClickListener(ActivityReadContact.this));
        }
        // Loading starts last, after every view field used by the load path has been assigned.
        loadReplies();
    }
}
