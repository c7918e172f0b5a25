/*
 * Drives InstagramApi against the local test server as a logged-in account and checks what reaches
 * the listener. Each request answers through one callback of Reply, and that callback sets done.
 * await polls the flag through waitFor and then clears it, so one Reply can be reused only after
 * its previous reply has been awaited. The last test calls the static parse methods directly on
 * malformed bodies, with no request made.
 */
package com.obvaria.NeoInstagram.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.CursorListener;
import com.obvaria.NeoInstagram.listener.ItemListener;
import com.obvaria.NeoInstagram.listener.PagedListener;
import com.obvaria.NeoInstagram.model.Account;
import com.obvaria.NeoInstagram.model.Post;

import org.junit.Test;

import java.util.ArrayList;

public class InstagramApiTest extends AppTestBase {

    /** Records what a request hands its listener. */
    static class Reply implements CursorListener, ItemListener, PagedListener {
        ArrayList list;
        String cursor;
        Post item;
        String failure;
        volatile boolean done;

        public void onPage(ArrayList list, String cursor) {
            this.list = list;
            this.cursor = cursor;
            done = true;
        }

        public void onItem(Post media) {
            item = media;
            done = true;
        }

        public void onFailure(String status) {
            failure = status;
            done = true;
        }

        /** Replies arrive on the request's own thread. */
        Reply await() {
            waitFor(() -> done);
            // Clearing the flag makes the next await on the same Reply wait for a new reply
            // instead of returning at once. userInfoFillsTheProfileSlots relies on this when it
            // reuses one Reply for two requests.
            done = false;
            return this;
        }
    }

    /**
     * Logs in first, because the InstagramApi is built from whatever getUserAccess returns at
     * construction. Every call therefore logs in again and returns a new instance.
     */
    private InstagramApi api() {
        logIn("sara");
        return new InstagramApi(ApplicationLoader.getUserAccess());
    }

    @Test
    public void searchListsTheMatchingUsers() {
        Reply reply = new Reply();
        api().searchUsers("a", reply);
        reply.await();
        assertTrue(reply.list.size() >= 2);
        // Search results arrive as Post objects whose shortcode holds the matched name, so it must
        // contain the query "a" and carry a positive id.
        Post first = (Post) reply.list.get(0);
        assertTrue(first.shortcode.contains("a"));
        assertTrue(first.id > 0);

        Reply none = new Reply();
        api().searchUsers("zzzz", none);
        none.await();
        // A query that matches no user yields a null list rather than an empty one.
        assertNull(none.list);
    }

    @Test
    public void userInfoFillsTheProfileSlots() {
        Reply reply = new Reply();
        logIn("omid");
        // A request for profile 1003 made by another account leaves item null. The same Reply is
        // then reused for profile 1001, whose name, caption and width arrive in the Post fields
        // shortcode, caption and width.
        new InstagramApi(ApplicationLoader.getUserAccess()).getUserInfo("1003", reply);
        reply.await();
        assertNull(reply.item);

        api().getUserInfo("1001", reply);
        reply.await();
        assertEquals("sara", reply.item.shortcode);
        assertEquals("Photos of Tehran", reply.item.caption);
        assertEquals(Integer.valueOf(240), reply.item.width);
    }

    @Test
    public void mediaPagesFollowTheCursorAndVideosDropImages() {
        Reply page1 = new Reply();
        InstagramApi api = api();
        api.getMediaRecent("1001", "", page1);
        page1.await();
        // The first media page holds 3 entries, read as Account with differing active flags, plus
        // a non-null cursor. Passing that cursor back returns the remaining 2 entries and a null
        // cursor, which ends the paging.
        assertEquals(3, page1.list.size());
        assertTrue(((Account) page1.list.get(0)).active);
        assertFalse(((Account) page1.list.get(1)).active);
        assertTrue(page1.cursor != null);

        Reply page2 = new Reply();
        api.getMediaRecent("1001", page1.cursor, page2);
        page2.await();
        assertEquals(2, page2.list.size());
        assertNull(page2.cursor);

        Reply videos = new Reply();
        // The video listing for the same user returns 1 entry, fewer than the media page, because
        // images are dropped from it.
        api.getVideoRecent("1001", "", videos);
        videos.await();
        assertEquals(1, videos.list.size());
    }

    @Test
    public void malformedRepliesParseToNothing() {
        // Each parse method returns null rather than throwing on bodies that are not the expected
        // JSON: HTML, an empty array, an error reply, and an object with no next id.
        assertNull(InstagramApi.parseResponse("<html>error</html>"));
        assertNull(InstagramApi.parseResponse("[]"));
        assertNull(InstagramApi.parseUserInfo("[{\"result\":{\"result\":\"0\"},\"error\":{\"error\":\"APINotFoundError\"}}]"));
        assertNull(InstagramApi.parseNextMaxId("[{}]"));
    }
}
