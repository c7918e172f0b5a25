/*
 * Displays one stored message, looked up in the local messages table by the "mId" extra, and marks
 * it as read. onCreate reads the id, queries ApplicationLoader.queryDatabase, and shows either the
 * content column or a not-found text; it then closes the cursor. Pressing back opens
 * ActivityMessages instead of simply finishing.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;

/**
 * Activity for showing a message
 */
public class ActivityReadMessage extends ActivityEnhanced {

    private TextView contentView;
    private TextView coinsView;

    /**
     * Defaults to 1 only when the intent has no extras; extras without "mId" give 0 through
     * Bundle.getInt.
     */
    private int messageId = 1;

    private void setupActionBar() {
        try {
            ActionBar ab = getActionBar();
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);

            // Kept as a field rather than a local, unlike the title and icon views.
            coinsView = (TextView) v.findViewById(R.id.txtUserCoins);
            coinsView.setText(ApplicationLoader.getSecretCode() + "");
            coinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            TextView title = (TextView) v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.menu_messages);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            ImageView icon = (ImageView) v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_menu_alarm_white_2);

            ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always goes through AppUtils.startActivity to
        // ActivityMessages.
        AppUtils.startActivity(ActivityReadMessage.this, ActivityMessages.class, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_message);
        setupActionBar();
        // Getting selected message id
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            messageId = bundle.getInt("mId");
        }
        contentView = (TextView) findViewById(R.id.txtMessageContent);
        // The id is quoted into the selection text; for example, id 7 gives " id='7' ".
        Cursor cursor = ApplicationLoader.queryDatabase.query("messages", " id='" + messageId + "' ");
        // Only the first row is read, even if more than one matches.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            contentView.setText(cursor.getString(cursor.getColumnIndex("content")));

            // Update as seen
            ApplicationLoader.queryDatabase.execute("Update messages Set isReaded='1' Where id='" + messageId + "' ");
        } else {
            contentView.setText(R.string.searchNotFound);
        }
        cursor.close();
    }
}
