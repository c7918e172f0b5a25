/*
 * Lists the rows of the local messages table, newest first, and opens one when tapped. onCreate
 * stores the two containers and the adapter in static fields, wraps the static messages list in a
 * MessagesAdapter, then calls loadMessages. Because loadMessages is static and uses those static
 * views and the adapter, it works only after onCreate has run; from then on any caller can use it
 * to refresh the list. Each row is mapped into a Comment object whose fields hold the message
 * columns.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.model.Comment;
import com.obvaria.NeoInstagram.ui.adapter.MessagesAdapter;

import java.util.ArrayList;

public class ActivityMessages extends ActivityEnhanced {
    /**
     * Static so the static loadMessages can notify it; it is replaced on every onCreate.
     */
    private static ArrayAdapter adapter = null;

    private static LinearLayout listContainer;
    private static LinearLayout emptyContainer;
    private ListView listView;
    /**
     * The same list instance is handed to the adapter and is cleared and refilled in place, so the
     * adapter sees new rows without being rebuilt.
     */
    static ArrayList messages = new ArrayList();
    private TextView coinsText;

    public static void loadMessages() {
        Cursor cursor = null;
        // The string goes to queryDatabase.query unchanged; read as SQL it selects every row,
        // highest id first.
        cursor = ApplicationLoader.queryDatabase.query("messages", "1 Order By id DESC");
        messages.clear();
        try {
            // An empty table hides the list and shows the empty-state container; any rows reverse
            // this.
            if(cursor.getCount() > 0) {
                emptyContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                while (cursor.moveToNext()) {
                    Comment comment = new Comment();
                    // Columns map onto Comment fields: title to text, desc to author and isReaded
                    // to likes.
                    int index = cursor.getColumnIndex("id");
                    comment.id = cursor.getInt(index);
                    index = cursor.getColumnIndex("title");
                    comment.text = cursor.getString(index);
                    index = cursor.getColumnIndex("desc");
                    comment.author = cursor.getString(index);
                    index = cursor.getColumnIndex("isReaded");
                    comment.likes = cursor.getInt(index);

                    messages.add(comment);
                }
            } else {
                listContainer.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
            }
            cursor.close();
        } catch (Exception ev) {
        }
        // Any exception while reading is swallowed above. The adapter is notified either way, so
        // the rows read before a failure still appear.
        adapter.notifyDataSetChanged();
    }

    /**
     * Same action-bar setup as the other screens, with the messages title and icon; failures are
     * ignored and the screen opens without the bar.
     */
    private void setupActionBar() {
        try {
            ActionBar bar = getActionBar();
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            bar.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            LayoutInflater inflater = getLayoutInflater();
            View v = inflater.inflate(R.layout.include_actionbar, null);
            // coins
            coinsText = (TextView)v.findViewById(R.id.txtUserCoins);
            coinsText.setText(""+ ApplicationLoader.getSecretCode());
            coinsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // Title
            TextView title = (TextView)v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.menu_messages);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ImageView icon = (ImageView)v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_menu_alarm_white_2);
            bar.setCustomView(v, new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (NullPointerException einp) {
        } catch (Exception ep) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        setupActionBar();

        listContainer = (LinearLayout) findViewById(R.id.LLList);
        emptyContainer = (LinearLayout) findViewById(R.id.LLNoOrder);

        listView = (ListView) findViewById(R.id.lvMessages);

        adapter = new MessagesAdapter(messages);
        listView.setAdapter(adapter);

        // The listener receives this activity so it can open the tapped message.
        listView.setOnItemClickListener(new OpenMessageItemListener(this));

        loadMessages();
    }
}
