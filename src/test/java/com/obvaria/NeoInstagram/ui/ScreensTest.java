/*
 * Opens every activity with Robolectric using the intent and extras its callers pass, logged in as
 * sara so screens that query the server get answers. Each row of screens pairs an intent with a
 * view id. The test checks that the activity's content view has children and contains that view;
 * id 0 (ActivityCafebazaar) skips both checks. After the loop it keeps running briefly so late
 * server replies reach the screens.
 */
package com.obvaria.NeoInstagram.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Every activity of the manifest opens, with the extras its callers pass, and binds its layout. */
public class ScreensTest extends AppTestBase {

    @Test
    public void everyScreenOpensAsItsCallersOpenIt() throws Exception {
        logIn("sara");
        Context c = ApplicationLoader.context;
        // This address is served by WebService's /media/ handler as a PNG for media item 1001_1.
        // The same file is used as both image and thumbnail.
        String media = serverUrl + "/media/1001_1.png";
        Object[][] screens = { // intent, a view its layout binds (0: a screen without a layout)
                {new Intent(c, ActivityStartup.class), R.id.imgSound},
                {new Intent(c, ActivityLogin.class), R.id.LLLoginAboutApp},
                {new Intent(c, ActivityHome.class), R.id.navdrawer},
                {new Intent(c, ActivityGetFollowers.class), R.id.llGet100Followers},
                {new Intent(c, ActivityGetLike.class), R.id.imgSelectPhoto},
                {new Intent(c, ActivityGetViews.class), R.id.imgSelectPhoto},
                {new Intent(c, ActivitySelectPhoto.class), R.id.gvPhotoList},
                {new Intent(c, ActivitySelectVideo.class), R.id.gvPhotoList},
                {new Intent(c, ActivityShop.class), R.id.llShop100Coin},
                {new Intent(c, ActivityCafebazaar.class).putExtra("API_TYPE", "CheckConsumable"), 0},
                {new Intent(c, ActivityTrack.class), R.id.LLLoading},
                {new Intent(c, ActivityConus.class), R.id.lvContacts},
                {new Intent(c, ActivityReadContact.class).putExtra("cPos", 0), R.id.txtStatus},
                {new Intent(c, ActivityNewContact.class), R.id.etMessage},
                {new Intent(c, ActivityMessages.class), R.id.lvMessages},
                {new Intent(c, ActivityReadMessage.class).putExtra("mId", 1), R.id.txtMessageContent},
                {new Intent(c, ActivitySearch.class), R.id.llContent},
                {new Intent(c, ActivityUserInfo.class).putExtra("userid", "1003").putExtra("username", "nika"), R.id.tvShopFollow},
                {new Intent(c, ActivityMediaInfo.class).putExtra("mediaId", "1001_1").putExtra("mediaUrl", media)
                        .putExtra("mediathumbnail", media).putExtra("mediaLink", serverUrl + "/p/Sara01/")
                        .putExtra("mediaIsImage", true).putExtra("likes", 12), R.id.imgMediaInfoImage},
                {new Intent(c, ActivityAutoDownloader.class), R.id.swAutoDownloader},
                {new Intent(c, ActivityDownloadedFiles.class), R.id.gvDownloadedFiles},
                {new Intent(c, ActivityHelp.class), R.id.mWebView},
                {new Intent(c, ActivityPages.class).putExtra("currentPage", "help_app").putExtra("showInWebView", true), R.id.webPageText},
                {new Intent(c, ActivityPrivateHelp.class), R.id.wvPrivateHelp},
        };
        for (Object[] s : screens) {
            Intent intent = (Intent) s[0];
            // The short class name is used as the assertion message, so a failure names the
            // screen.
            String name = intent.getComponent().getShortClassName();
            // ActivityReadContact with cPos 0 reads the first entry of
            // ApplicationLoader.pendingList, which ActivityConus, opened one row earlier, fills
            // from a server reply. The check keys on the view id, so any row listing
            // R.id.txtStatus would wait too.
            if (s[1].equals(R.id.txtStatus)) {
                waitFor(() -> !ApplicationLoader.pendingList.isEmpty()); // the ticket list ActivityConus loads
            }
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            // Idling runs the work the screen posted during creation before its views are checked.
            idle(500);
            if ((int) s[1] != 0) {
                // A content view with children shows that setContentView ran. The next check shows
                // that the expected layout, not some other one, was bound.
                assertTrue(name, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
                assertNotNull(name, a.findViewById((int) s[1]));
            }
        }
        // The deadline is computed once, outside the lambda, so the wait lasts about 1.5 seconds
        // in total.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end); // the screens' replies arrive without a crash
    }
}
