/*
 * Covers searching for users, opening a profile with its paged media grid, and opening one medium
 * to download it, all against the data WebService serves. Each test logs in as nika, builds the
 * screens in the order a user reaches them and passes each started intent on to the next screen.
 * Screens fill from background work, so every check that depends on server data first waits for a
 * visible change, such as a view becoming visible or a grid reaching a count. The download test
 * works on the app's real image and video folders and empties them first.
 */
package com.obvaria.NeoInstagram.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Account;
import com.obvaria.NeoInstagram.model.Post;
import com.obvaria.NeoInstagram.ui.ActivityGetFollowers;
import com.obvaria.NeoInstagram.ui.ActivityMediaInfo;
import com.obvaria.NeoInstagram.ui.ActivitySearch;
import com.obvaria.NeoInstagram.ui.ActivityUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** Search, a user's profile and one of their media, against the web-service stand-in (logged in as nika). */
public class SearchProfileTest extends AppTestBase {

    /**
     * The app's download folders; files written there remain after a test.
     */
    private static final File IMAGES = new File(ApplicationLoader.imageDownloadDir);
    private static final File VIDEOS = new File(ApplicationLoader.videoDownloadDir);

    @Test
    public void searchListsMatchesAndOpensAProfileWithItsPagedMedia() {
        logIn("nika");
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        TextView status = (TextView) search.findViewById(R.id.txtStatus);
        // A blank word is turned away before any request is made. The status asks for a word, and
        // the llLoading area that holds it stays visible.
        search(search, "  ");
        assertEquals(text(R.string.searchEnterWord), status.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.llLoading).getVisibility());

        search(search, "ar"); // sara (Sara Moradi) and omid (Omid Karimi), not nika
        ListView list = (ListView) search.findViewById(R.id.lvUserList);
        // Results appear when llContent becomes visible, which is the sign that the search has
        // finished.
        waitFor(() -> search.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());
        // Each result is a Post whose shortcode field carries the username, and the rows keep the
        // server's order, sara then omid.
        assertEquals("omid", ((Post) list.getAdapter().getItem(1)).shortcode);
        search(search, "zzz"); // no match after results
        // A search with no match hides the earlier results and shows searchNotFound.
        waitFor(() -> text(R.string.searchNotFound).equals(status.getText().toString()));
        assertEquals(View.GONE, search.findViewById(R.id.llContent).getVisibility());
        // Matching also covers the full name, so Moradi finds only sara.
        search(search, "Moradi");
        waitFor(() -> search.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("sara", ((Post) list.getAdapter().getItem(0)).shortcode);

        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityUserInfo.class.getName(), opened.getComponent().getClassName());
        ActivityUserInfo profile = profile(opened);
        assertEquals("Sara Moradi", label(profile, R.id.tvUserName));
        assertEquals("Sara Moradi\nPhotos of Tehran", label(profile, R.id.txtUserInfoDec));
        // Each count label is the number, a line break, then its caption string, for example 5
        // then downloadedImages.
        assertEquals("5\n" + text(R.string.downloadedImages), label(profile, R.id.txtPhotoCount));
        assertEquals("240\n" + text(R.string.main_follower), label(profile, R.id.txtFollowerCount));
        assertEquals("180\n" + text(R.string.main_following), label(profile, R.id.txtFollowingCount));
        assertEquals("http://sara.example", label(profile, R.id.txtUserInfoWebsite));
        GridView grid = (GridView) profile.findViewById(R.id.gvUserImages);
        // Grid items are Account objects whose username field holds the media id.
        assertEquals("1001_3", ((Account) grid.getAdapter().getItem(2)).username);
        waitFor(() -> grid.getAdapter().getCount() == 5); // the grid's end is in view: the next page loads
        // Item 4 is the last of the five media and came with the second page.
        assertEquals("1001_5", ((Account) grid.getAdapter().getItem(4)).username);

        profile.findViewById(R.id.txtUserInfoWebsite).performClick();
        // The website label starts an intent whose data is the site's address.
        assertEquals(Uri.parse("http://sara.example"), shadowOf(profile).getNextStartedActivity().getData());
        // The follower shop button passes the profile's id, its username and its follower count of
        // 240 to ActivityGetFollowers.
        profile.findViewById(R.id.tvShopFollow).performClick();
        Intent order = shadowOf(profile).getNextStartedActivity();
        assertEquals(ActivityGetFollowers.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("userid"));
        assertEquals("sara", order.getStringExtra("username"));
        assertEquals(240, order.getIntExtra("followed_by", 0));
    }

    @Test
    public void mediaDownloadsOnceIntoItsFolder() {
        for (File dir : new File[] {IMAGES, VIDEOS}) {
            // Both folders are emptied first, so exists and list reflect only the downloads made
            // here.
            for (File f : dir.listFiles()) f.delete();
        }
        logIn("nika");
        Robolectric.buildActivity(ActivitySearch.class).setup(); // the screen the profile is opened from
        ActivityUserInfo profile = profile(new Intent(ApplicationLoader.context, ActivityUserInfo.class)
                .putExtra("userid", "1001").putExtra("username", "sara"));

        // the photo shown through the image loader is copied from its cache
        ActivityMediaInfo photo = media(profile, 0);
        // The loading view is gone once the image is loaded, which puts the image in the loader's
        // cache, ready to be copied.
        waitFor(() -> photo.findViewById(R.id.loading).getVisibility() == View.GONE);
        photo.findViewById(R.id.txtDonwloadFile).performClick();
        // The copy happens at once, so the toast is checked without waiting.
        assertEquals(text(R.string.FileDownload), latestToast());
        assertTrue(new File(IMAGES, "1001_1.png").exists());
        photo.findViewById(R.id.txtDonwloadFile).performClick();
        // A second click finds the file already there and says so rather than copying again.
        assertEquals(text(R.string.FileDownloadBefor), latestToast());

        // the video is not in the loader's cache: its post page is read and the file fetched
        ActivityMediaInfo video = media(profile, 1);
        // For a video, the video view is shown.
        assertEquals(View.VISIBLE, video.findViewById(R.id.vvMediaInfo).getVisibility());
        video.findViewById(R.id.txtDonwloadFile).performClick();
        // The fetch runs in the background, so the success toast is awaited; afterwards the folder
        // must hold exactly 1001_2.mp4.
        waitFor(() -> text(R.string.downloadFileSucess).equals(latestToast()));
        assertArrayEquals(new String[] {"1001_2.mp4"}, VIDEOS.list());
        video.findViewById(R.id.txtDonwloadFile).performClick();
        assertEquals(text(R.string.FileDownloadBefor), latestToast());
        // The video download leaves only the photo saved earlier in the image folder.
        assertEquals(1, IMAGES.list().length);
    }

    @Test
    public void aFoundUsersRowLoadsTheirPicture() {
        logIn("nika");
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        search(search, "Moradi");
        waitFor(() -> search.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        ListView list = (ListView) search.findViewById(R.id.lvUserList);
        // The row is built straight from the adapter, so it exists without the list being
        // populated.
        View row = list.getAdapter().getView(0, null, list);
        // The row's picture is requested from the u1001.png address, matching sara's id 1001.
        assertLoaderRequest((ImageView) row.findViewById(R.id.ivUserPic), serverUrl + "/media/u1001.png");
    }

    @Test
    public void aProfileOpenedWithoutAUserIdCloses() {
        logIn("nika");
        Robolectric.buildActivity(ActivitySearch.class).setup(); // the screen the profile is opened from
        // Only username is passed; without userid the profile finishes itself during setup.
        ActivityUserInfo profile = Robolectric.buildActivity(ActivityUserInfo.class,
                new Intent(ApplicationLoader.context, ActivityUserInfo.class).putExtra("username", "sara")).setup().get();
        assertTrue(profile.isFinishing());
    }

    private static void search(ActivitySearch search, String word) {
        ((EditText) search.findViewById(R.id.etStr)).setText(word);
        // The word is set first, and the search starts only on this button's click.
        search.findViewById(R.id.txtStartSearch).performClick();
    }

    /** Opens the profile and waits for its first page of media. */
    private static ActivityUserInfo profile(Intent intent) {
        ActivityUserInfo profile = Robolectric.buildActivity(ActivityUserInfo.class, intent).setup().get();
        GridView grid = (GridView) profile.findViewById(R.id.gvUserImages);
        // The first page holds at least three media, and later pages may arrive while the grid is
        // on screen.
        waitFor(() -> grid.getAdapter().getCount() >= 3);
        return profile;
    }

    private static ActivityMediaInfo media(ActivityUserInfo profile, int position) {
        ((GridView) profile.findViewById(R.id.gvUserImages)).performItemClick(null, position, 0);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityMediaInfo.class, intent).setup().get();
    }

    private static String label(ActivityUserInfo profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
