/*
 * Reacts to a broadcast by, when a network is available, handing the highest stored message id to
 * a NotificationPoller, scheduling it, and starting the PushNo service. showNotifications turns
 * stored messages not yet shown into custom notifications, each using one of four layout variants
 * picked at random, then flags them as shown in the database. showNotifications relies on the
 * context saved in onReceive, so it works only after a broadcast has arrived; every failure is
 * swallowed.
 */
package com.obvaria.NeoInstagram.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.NotificationPoller;
import com.obvaria.NeoInstagram.model.Comment;
import com.obvaria.NeoInstagram.ui.ActivityLogin;

import java.util.Random;

public class MyReceiver extends BroadcastReceiver {
    private Context context;

    private int randomInt(int min, int max) {
        Random rand = new Random();
        // nextInt(n) yields 0..n-1, so with min 1 and max 4 this is nextInt(4)+1, a value from 1
        // to 4.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    private void fetchMessages() {
        if (ApplicationLoader.debugMode)
            System.out.println("getMessagesFromServer : Start");
        int maxId = 0;
        try {
            // The query helper appends this after WHERE, giving SELECT * FROM messages WHERE 1
            // Order By id DESC Limit 1, which returns only the newest row.
            Cursor c = ApplicationLoader.queryDatabase.query("messages",
                    "1 Order By id DESC Limit 1");
            if (c.getCount() > 0) {
                c.moveToFirst();
                maxId = c.getInt(c.getColumnIndex("id"));
            }
            c.close();
        } catch (Exception e) {
            // A closed database yields a null cursor, and the resulting exception also lands here,
            // so polling then starts from 0.
            maxId = 0;
        }
        MessagesCallback callback = new MessagesCallback(this);
        // The poller receives the highest known id and a callback holding this receiver.
        NotificationPoller poller = new NotificationPoller(callback, maxId);
        poller.schedule();
    }

    final void showNotifications() {
        try {
            // Unshown messages come newest first; the cursor starts before the first row, so
            // moveToNext visits every row.
            Cursor c = ApplicationLoader.queryDatabase.query("messages",
                    " isShowed='0' Order by id DESC");
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Comment message = new Comment();

                    message.id = c.getInt(c.getColumnIndex("id"));
                    final int mId = c.getInt(c.getColumnIndex("id"));

                    // title and desc are stored in the text and author fields, which only carry
                    // the two texts.
                    message.text = c.getString(c
                            .getColumnIndex("title"));
                    message.author = c.getString(c
                            .getColumnIndex("desc"));
                    try {
                        Uri notification = RingtoneManager
                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(context,
                                notification);
                        r.play();
                    } catch (Exception e) {
                    }

                    NotificationManager mNotificationManager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    // Tapping opens the login screen carrying the message id as the "mId" extra.
                    Intent notifyIntent = new Intent(context,
                            ActivityLogin.class);
                    notifyIntent.putExtra("mId", mId);
                    // The message id is the request code, giving each message its own PendingIntent
                    // across passes. With a shared request code, FLAG_UPDATE_CURRENT would overwrite
                    // earlier mId extras.
                    PendingIntent intent = PendingIntent.getActivity(context,
                            mId, notifyIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    RemoteViews remoteView = new RemoteViews(context
                            .getApplicationContext().getPackageName(),
                            R.layout.notification_layout);
                    // Only the loop pass where j equals i acts: it shows container
                    // llNotificationMessage i and fills txtTitle i and txtDec i, e.g. i = 3 uses
                    // llNotificationMessage3.
                    int i = randomInt(1, 4);
                    int id;
                    int txtTitle;
                    int txtDesc;
                    for (int j = 1; j <= 4; j++) {
                        if (i == j) {
                            id = context.getResources().getIdentifier(
                                    "llNotificationMessage" + j, "id",
                                    context.getPackageName());
                            txtTitle = context.getResources().getIdentifier(
                                    "txtTitle" + j, "id",
                                    context.getPackageName());
                            txtDesc = context.getResources().getIdentifier(
                                    "txtDec" + j, "id", context.getPackageName());
                            remoteView.setViewVisibility(id,
                                    View.VISIBLE);
                            remoteView.setTextViewText(txtTitle,
                                    message.text);
                            remoteView.setTextViewText(txtDesc,
                                    message.author);
                        }
                    }

                    NotificationCompat.Builder notification = new NotificationCompat.Builder(
                            context.getApplicationContext())
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContent(remoteView)
                            .setContentIntent(intent);

                    notification.setAutoCancel(true);
                    // The message id is the notification id, so different messages stay separate
                    // entries and a repeated id replaces its own.
                    mNotificationManager.notify(message.id,
                            notification.build());

                    // Marking the row shown after posting keeps the next pass from notifying it
                    // again.
                    ApplicationLoader.queryDatabase
                            .execute("Update messages Set isShowed='1' Where id='"
                                    + message.id + "' ");
                }
            }
            c.close();
        } catch (Exception e) {

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        try {
            // Nothing happens offline; otherwise polling is scheduled before the service starts.
            if (AppUtils.isNetworkAvailable(context)) {
                fetchMessages();
                context.startService(new Intent(context, PushNo.class));
            }
        } catch (Exception e) {
        }
    }
}
