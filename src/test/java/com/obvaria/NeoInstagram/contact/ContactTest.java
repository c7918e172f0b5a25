/*
 * Exercises the contact-us screens against WebService state: the ticket list, the new-ticket form
 * and a ticket's thread. Each step takes the intent the previous activity started and builds that
 * activity with Robolectric. The tests then wait for list adapters that fill from replies arriving
 * off the main flow. Server-side effects are read from the live tickets JSON array, so indexes
 * into it follow the order in which the server stores tickets.
 */
package com.obvaria.NeoInstagram.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.ui.ActivityConus;
import com.obvaria.NeoInstagram.ui.ActivityNewContact;
import com.obvaria.NeoInstagram.ui.ActivityReadContact;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.service.WebService;

/** Contact us against the web-service stand-in: sara has ticket 1 (status 2) with one reply; nika has none. */
public class ContactTest extends AppTestBase {

    @Test
    public void newTicketIsSentAndListedButNotWithoutAMessage() throws Exception {
        logIn("sara");
        ActivityConus list = openList(1);
        list.findViewById(R.id.txtNewContact).performClick();
        ActivityNewContact form = (ActivityNewContact) next(list);

        ((EditText) form.findViewById(R.id.etSubject)).setText("Coins missing");
        form.findViewById(R.id.txtSendMessage).performClick();
        // With a subject but no message, sending only shows the error toast. The timed wait gives
        // any stray request time to land, and the array must still hold its 2 entries.
        assertEquals(text(R.string.contactMessageError), latestToast());
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end); // time for a reply that should change nothing
        assertEquals(2, tickets().length());

        ((EditText) form.findViewById(R.id.etMessage)).setText("  I bought 200 coins.  ");
        form.findViewById(R.id.txtSendMessage).performClick();
        waitFor(() -> text(R.string.conus_message_seded).equals(latestToast()));
        // Index 2 is the first entry added after the 2 already there. parent 0 here, against
        // parent 1 for a reply in the next test, marks a new ticket.
        JSONObject sent = tickets().getJSONObject(2);
        assertEquals("1001", sent.getString("userid"));
        assertEquals(0, sent.getInt("parent"));
        assertEquals("Coins missing", sent.getString("subject"));
        assertEquals("I bought 200 coins.", sent.getString("message"));

        // Sending moves on to a fresh list screen with 2 rows: the existing ticket at position 0
        // and the new one at position 1.
        ActivityConus again = (ActivityConus) next(form);
        ListView rows = (ListView) again.findViewById(R.id.lvContacts);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        rows.performItemClick(null, 1, 0); // the new ticket, with no replies, shows alone
        ListView thread = (ListView) next(again).findViewById(R.id.lvContacts);
        waitFor(() -> thread.getAdapter().getCount() == 1);
        // The count is checked again after idling, so a late load that adds rows to the thread
        // would fail the test.
        idle(500);
        assertEquals(1, thread.getAdapter().getCount());
    }

    @Test
    public void ticketShowsStatusAndRepliesAndTakesAReply() throws Exception {
        logIn("sara");
        ActivityConus list = openList(1);
        ListView rows = (ListView) list.findViewById(R.id.lvContacts);
        // Clicking row 0 starts ActivityReadContact with the row position in the extra cPos. The
        // test builds the activity from that exact intent.
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(0, open.getIntExtra("cPos", -1));
        ActivityReadContact ticket = Robolectric.buildActivity(ActivityReadContact.class, open).setup().get();
        assertEquals(text(R.string.conus_status2), ((TextView) ticket.findViewById(R.id.txtStatus)).getText().toString());
        ListView replies = (ListView) ticket.findViewById(R.id.lvContacts);
        waitFor(() -> replies.getAdapter().getCount() == 2); // its one reply and the ticket once

        ((EditText) ticket.findViewById(R.id.etMessage)).setText("Thanks, it arrived.");
        ticket.findViewById(R.id.txtSendMessage).performClick();
        // A reply appears as a third row without reopening the ticket. The server stores it with
        // parent 1 and moves ticket 0 from status 2 to status 3. The list screen's row 0 shows the
        // new status once its view is rebuilt from the adapter.
        waitFor(() -> replies.getAdapter().getCount() == 3);
        JSONArray t = tickets();
        assertEquals("Thanks, it arrived.", t.getJSONObject(2).getString("message"));
        assertEquals(1, t.getJSONObject(2).getInt("parent"));
        assertEquals(3, t.getJSONObject(0).getInt("status"));
        TextView status = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtStatus);
        assertEquals(text(R.string.conus_status3), status.getText().toString());
    }

    @Test
    public void closedTicketOffersNoReplyBox() throws Exception {
        logIn("sara");
        // Status 5 is written into the server record before the list loads, so the ticket opens
        // closed and both reply controls are GONE.
        tickets().getJSONObject(0).put("status", 5);
        ActivityConus list = openList(1);
        ((ListView) list.findViewById(R.id.lvContacts)).performItemClick(null, 0, 0);
        ActivityReadContact ticket = (ActivityReadContact) next(list);
        assertEquals(text(R.string.conus_status5), ((TextView) ticket.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals(View.GONE, ticket.findViewById(R.id.imgReplay).getVisibility());
        assertEquals(View.GONE, ticket.findViewById(R.id.llContactReplay).getVisibility());
    }

    @Test
    public void noTicketsShowsTheEmptyView() {
        logIn("nika");
        ActivityConus list = Robolectric.buildActivity(ActivityConus.class).setup().get();
        waitFor(() -> list.findViewById(R.id.LLNoContact).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.LLLoading).getVisibility());
        // An account with no tickets ends with the empty view shown, the loading view hidden and
        // nothing left in pendingList.
        assertEquals(0, ApplicationLoader.pendingList.size());
    }

    /**
     * Builds the ticket list and waits until LLList is visible, which marks the loaded state. It
     * then checks the row count and returns the screen for further clicks.
     */
    private static ActivityConus openList(int count) {
        ActivityConus list = Robolectric.buildActivity(ActivityConus.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lvContacts);
        waitFor(() -> list.findViewById(R.id.LLList).getVisibility() == View.VISIBLE);
        assertEquals(count, rows.getAdapter().getCount());
        return list;
    }

    /**
     * Turns the last intent the activity started into a built activity of the class that intent
     * names. A class name that does not resolve fails the test through an AssertionError.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the live array rather than a copy, so edits made to it change what the server
     * answers later, as closedTicketOffersNoReplyBox relies on.
     */
    private static JSONArray tickets() throws Exception {
        return WebService.state().getJSONArray("tickets");
    }
}
