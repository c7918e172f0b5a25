/*
 * Exercises ActivityTrack, the order-tracking screen, against the in-process WebService. Each test
 * logs a seeded account in and opens the screen with open(), which registers the activity as
 * ApplicationLoader.currentActivity before setup. It then waits in list() until the orders list is
 * shown. New orders go through the app's own FollowerOrderSubmitter in order(), which waits until
 * the server's order array grows. Checks read rows straight from the adapter, the latest toast, or
 * the latest CustomDialog, whose message dialog() asserts before a button is pressed.
 */
package com.obvaria.NeoInstagram.track;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.FollowerOrderSubmitter;
import com.obvaria.NeoInstagram.listener.ProgressListener;
import com.obvaria.NeoInstagram.ui.ActivityConus;
import com.obvaria.NeoInstagram.ui.ActivityTrack;
import com.obvaria.NeoInstagram.view.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.service.WebService;

/** The track screen against the stand-in's orders (sara has four seeded ones, nika none). */
public class TrackTest extends AppTestBase {

    @Test
    public void noOrdersShowsTheEmptyViewThenTwoOrdersAreListed() throws Exception {
        logIn("nika");
        ActivityTrack track = open();
        // nika owns no orders, so the server answers EmptyResult and the screen is expected to
        // show its no-order view instead of the list.
        waitFor(() -> track.findViewById(R.id.LLNoOrder).getVisibility() == View.VISIBLE);

        // Both orders are charged to nika. Each one must be accepted, or order() keeps waiting for
        // the order array to grow.
        order(track, "sara");
        order(track, "omid");
        // A fresh screen is opened because the first one loaded its list before these orders
        // existed.
        ListView list = list(open());
        assertEquals(2, list.getAdapter().getCount());
        // The server numbers each order as the highest id plus one and lists a user's orders
        // newest first, so the later order (omid) is row 0.
        assertEquals("#6", row(list, 0, R.id.txtCounter));
        assertEquals("#5", row(list, 1, R.id.txtCounter));
        assertEquals(text(R.string.track_order_payment), row(list, 1, R.id.txtStatus));
    }

    @Test
    public void offlineShowsTheReloadViewAndReloadFetchesAgain() {
        logIn("sara");
        // Every network the shadow reports is replaced by a disconnected copy. The originals are
        // kept in online so they can be put back later.
        ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] online = cm.getAllNetworkInfo();
        for (NetworkInfo n : online)
            shadowOf(cm).setNetworkInfo(n.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    n.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        ActivityTrack track = open();
        // Idling lets the screen's network check run and post its toast.
        idle(100);
        assertEquals(text(R.string.networkNotConnect), latestToast());
        assertEquals(View.VISIBLE, track.findViewById(R.id.LLReload).getVisibility());

        // Restoring the saved NetworkInfo objects makes the device look online again before the
        // reload.
        for (NetworkInfo n : online)
            shadowOf(cm).setNetworkInfo(n.getType(), n);
        track.findViewById(R.id.LLReload).performClick();
        waitFor(() -> track.findViewById(R.id.LLList).getVisibility() == View.VISIBLE);
        // Four rows are expected: sara's seeded orders.
        assertEquals(4, ((ListView) track.findViewById(R.id.lvOrders)).getAdapter().getCount());
    }

    @Test
    public void aTapActsOnTheOrdersStatus() throws Exception {
        logIn("sara");
        ActivityTrack track = open();
        ListView list = list(track);
        // newest first: 4 canceled view order, 3 private follower order for nika, 2 running likes, 1 done followers
        list.performItemClick(null, 3, 0);
        assertEquals(text(R.string.track_follow_success), latestToast());
        list.performItemClick(null, 2, 0);
        assertEquals(text(R.string.track_order_progress), latestToast());

        // The canceled order opens a dialog. Its cancel button is the one expected to lead on to
        // ActivityConus.
        list.performItemClick(null, 0, 0);
        dialog(R.string.track_order_canceled).cancelButton.performClick();
        assertEquals(ActivityConus.class.getName(), shadowOf(track).getNextStartedActivity().getComponent().getClassName());

        // This is the order held back as private. The dialog's cancel button asks the server to
        // recheck it. While nika is still private the server refuses, so the failure toast is
        // awaited.
        list.performItemClick(null, 1, 0);
        dialog(R.string.track_order_private).cancelButton.performClick();
        waitFor(() -> text(R.string.track_dialog_resend_failded).equals(latestToast()));

        // nika turns public, so the same recheck now succeeds and the server sets the order's
        // status to 1.
        WebService.set("nika", "private", false);
        list.performItemClick(null, 1, 0);
        dialog(R.string.track_order_private).cancelButton.performClick();
        waitFor(() -> text(R.string.track_dialog_resend_success).equals(latestToast()));
        // Position 1 of a four-row list shown newest first is stored index 2: the list is 3, 2, 1,
        // 0.
        assertEquals(1, WebService.state().getJSONArray("orders").getJSONObject(2).getInt("status"));
        // row() builds a fresh row view, so this shows that the adapter's own data was updated
        // without reopening the screen.
        assertEquals(text(R.string.track_order_payment), row(list, 1, R.id.txtStatus));
    }

    /** Opens the screen; it checks the network through the current screen (home, in the app). */
    private static ActivityTrack open() {
        ActivityController<ActivityTrack> c = Robolectric.buildActivity(ActivityTrack.class);
        // This must be assigned before setup(), which runs the lifecycle that starts the load.
        ApplicationLoader.currentActivity = c.get();
        return c.setup().get();
    }

    private static ListView list(ActivityTrack track) {
        // Waiting for LLList ensures the adapter has been filled before the ListView is returned.
        waitFor(() -> track.findViewById(R.id.LLList).getVisibility() == View.VISIBLE);
        return (ListView) track.findViewById(R.id.lvOrders);
    }

    private static String row(ListView list, int position, int view) {
        // getView with a null convertView inflates a new row each time, so the text reflects the
        // adapter's current data even for rows not laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(view)).getText().toString();
    }

    private static CustomDialog dialog(int message) {
        CustomDialog d = (CustomDialog) ShadowDialog.getLatestDialog();
        // The latest dialog's message is asserted first, so a button press never lands on a
        // different dialog.
        assertEquals(text(message), d.messageText.getText().toString());
        return d;
    }

    /** Places a 100-follower order for the target through the app's own submitter. */
    private static void order(Activity activity, String target) throws Exception {
        // The count is taken before submitting, because the server only appends an order when it
        // accepts one. An error reply adds nothing.
        int before = WebService.state().getJSONArray("orders").length();
        new FollowerOrderSubmitter(activity, new ProgressListener() {
            public void onProgress(int progress) {
            }

            public void onMessage(String message) {
            }
        }, 100, ApplicationLoader.getUserId(), target, 0).start();
        // optJSONArray is read on the test thread while the server's threads may still be
        // appending to it.
        waitFor(() -> WebService.state().optJSONArray("orders").length() > before);
    }
}
