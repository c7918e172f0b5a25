/*
 * Drives the message flow end to end under Robolectric: a connectivity broadcast makes the app
 * fetch messages and pushes from WebService, store the messages in the messages table and post one
 * notification per message. The tests then follow those notifications and the message screens.
 * Rows in the messages table survive from one test to the next, so each test empties the table
 * before it starts. Most checks must wait until the app's background work has posted the expected
 * number of notifications. The count helper queries the table directly, so the stored state is
 * checked alongside what the screens show.
 */
package com.obvaria.NeoInstagram.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.api.LoginDialog;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Comment;
import com.obvaria.NeoInstagram.ui.ActivityHome;
import com.obvaria.NeoInstagram.ui.ActivityLogin;
import com.obvaria.NeoInstagram.ui.ActivityMessages;
import com.obvaria.NeoInstagram.ui.ActivityReadMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.service.WebService;

/** Service messages and pushes from the web-service stand-in (seed: messages 1 and 2, one push of type 2). */
public class MessagesTest extends AppTestBase {

    /**
     * Shadow of the app's notification manager; the tests read posted notifications, their ids and
     * their tap intents through it rather than through the app.
     */
    private final ShadowNotificationManager notifications = shadowOf(
            (NotificationManager) ApplicationLoader.context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void connectivityStoresAndPostsNewMessagesWhichTheScreensReadAndDelete() {
        // The database file outlives a test (it sits under Environment.getDataDirectory()).
        ApplicationLoader.queryDatabase.execute("Delete From messages");
        // A connectivity change is what triggers the fetch. The wait ends once both seeded
        // messages are posted as notifications, because that work finishes off the test thread.
        ApplicationLoader.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> notifications.size() == 2);
        // A where clause of 1 matches every row, so this counts all stored messages. Zero rows
        // still flagged isShowed='0' means each stored message was marked as shown once its
        // notification went up.
        assertEquals(2, count("1"));
        assertEquals(0, count("isShowed='0'"));
        // The same broadcast also starts the PushNo service, which is the next service the
        // application was asked to start.
        assertEquals(PushNo.class.getName(), shadowOf((Application) ApplicationLoader.context).getNextStartedService().getComponent().getClassName());

        // A second broadcast, with the same messages still on the server, must neither post again
        // nor store duplicates. No visible change signals that this reply arrived, so the wait is
        // a fixed 1500 ms.
        ApplicationLoader.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end); // time for a reply that should change nothing
        assertEquals(2, notifications.size());
        assertEquals(2, count("1"));

        ActivityMessages screen = Robolectric.buildActivity(ActivityMessages.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lvMessages);
        // populateItems creates the row views, so getChildAt and the click targets inside each row
        // exist.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        // Both rows start unread.
        assertEquals(0, (int) unread(list, 0).likes);
        assertEquals(0, (int) unread(list, 1).likes);
        assertEquals("Sale", title(list, 0).getText().toString());

        // Row 0 holds message 2, titled Sale. Tapping it starts ActivityReadMessage, which is then
        // built from that very intent.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        ActivityReadMessage read = Robolectric.buildActivity(ActivityReadMessage.class, open).setup().get();
        assertEquals("All coin packs in the shop are 20% off this week.",
                ((TextView) read.findViewById(R.id.txtMessageContent)).getText().toString());
        // Opening the message is what sets isReaded=1 on row id 2 in the table.
        assertEquals(1, count("id=2 And isReaded=1"));

        // A fresh screen is built so the list reloads from the table and shows the read flag, now
        // at 1.
        screen = Robolectric.buildActivity(ActivityMessages.class).setup().get();
        list = (ListView) screen.findViewById(R.id.lvMessages);
        shadowOf(list).populateItems();
        assertEquals(1, (int) unread(list, 0).likes);
        // The close icon on a row removes the message from the adapter (2 rows become 1) and from
        // the table.
        list.getChildAt(0).findViewById(R.id.imgClose).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, count("id=2"));
    }

    @Test
    public void tappingAMessageNotificationLeadsThroughLoginAndHomeToIt() throws Exception {
        ApplicationLoader.queryDatabase.execute("Delete From messages");
        ApplicationLoader.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> notifications.size() == 2);
        // The content intent of the first posted notification is unwrapped to the Intent it would
        // start, and that Intent then launches ActivityLogin as a tap would.
        Intent tap = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();

        // Logging in through the dialog while the tap intent is still attached must hand the
        // message on to ActivityHome.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, tap).setup().get();
        login.findViewById(R.id.LLLoginLoginToInsta).performClick();
        browse((LoginDialog) ShadowDialog.getLatestDialog(), "sara", "sara123");
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());

        ActivityHome screen = Robolectric.buildActivity(ActivityHome.class, home).setup().get();
        // ActivityHome forwards straight on to ActivityReadMessage, and the mId from the
        // notification must survive both hops unchanged.
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityReadMessage.class.getName(), read.getComponent().getClassName());
        assertEquals(tap.getIntExtra("mId", 0), read.getIntExtra("mId", -1));
    }

    @Test
    public void aLaterPassLeavesEachShownNotificationOpeningItsOwnMessage() {
        ApplicationLoader.queryDatabase.execute("Delete From messages");
        ApplicationLoader.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> notifications.size() == 2);
        // addNotification returns the id the new message gets, and that id is expected to become
        // its notification id too.
        int id = WebService.addNotification("News", "New packs", "Two new coin packs are in the shop.");
        ApplicationLoader.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> notifications.size() == 3);
        // Notifications are looked up by message id. After the second pass, the first two must
        // still open messages 1 and 2, and the new one must open its own id.
        for (int mId : new int[] {1, 2, id}) {
            Intent tap = shadowOf(notifications.getNotification(mId).contentIntent).getSavedIntent();
            assertEquals(mId, tap.getIntExtra("mId", 0));
        }
    }

    @Test
    public void eachPushTypePostsItsNotification() {
        // These two pushes are added after the seeded push titled News, so the single service
        // instance is expected to post them in order: News, then Rate us (type 1), then Hello
        // (type 3).
        WebService.addPush("Rate us", "Rate the app", "com.obvaria.NeoInstagram", "Rate", 1);
        WebService.addPush("Hello", "Open the app", "", "Hello", 3);
        PushNo service = Robolectric.buildService(PushNo.class).create().get();

        // The News push opens a web address with ACTION_VIEW, type 1 opens the Bazaar details page
        // of the package named in the push, and type 3 opens the app at ActivityLogin.
        Intent target = push(service, "News");
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("http://site.example/news", target.getDataString());
        target = push(service, "Rate us");
        assertEquals("bazaar://details?id=com.obvaria.NeoInstagram", target.getDataString());
        target = push(service, "Hello");
        assertEquals(ActivityLogin.class.getName(), target.getComponent().getClassName());
    }

    /** Runs the service once and returns what the posted notification opens. */
    private Intent push(PushNo service, String title) {
        // onHandleIntent is called directly on the test thread. Each push is read back from
        // notification id 0, so every call replaces the last one, and the wait matches on the
        // title to tell them apart.
        service.onHandleIntent(new Intent(ApplicationLoader.context, PushNo.class));
        waitFor(() -> notifications.getNotification(0) != null
                && title.equals(String.valueOf(shadowOf(notifications.getNotification(0)).getContentTitle())));
        return shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
    }

    /** The row's message; likes holds isReaded, which the row shows bold while 0. */
    private static Comment unread(ListView list, int row) {
        return (Comment) list.getAdapter().getItem(row);
    }

    /**
     * Needs the row views to exist, so populateItems must have run on the list first.
     */
    private static TextView title(ListView list, int row) {
        return (TextView) list.getChildAt(row).findViewById(R.id.txtTitle);
    }

    /**
     * The where string is passed to the app's query as it stands. The cursor is closed before
     * returning, so repeated counts leave none open.
     */
    private static int count(String where) {
        Cursor c = ApplicationLoader.queryDatabase.query("messages", where);
        int n = c.getCount();
        c.close();
        return n;
    }
}
