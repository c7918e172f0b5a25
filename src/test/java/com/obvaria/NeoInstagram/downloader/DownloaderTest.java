package com.obvaria.NeoInstagram.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.GridView;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.DownloadModeService;
import com.obvaria.NeoInstagram.ui.ActivityAutoDownloader;
import com.obvaria.NeoInstagram.ui.ActivityDownloadedFiles;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/** The auto downloader and the downloaded-files screen; media pages and files come from the web-service stand-in. */
public class DownloaderTest extends AppTestBase {

    /**
     * Both folders are taken from ApplicationLoader paths when the class loads. count treats a
     * folder that does not exist as empty.
     */
    private static final File IMAGES = new File(ApplicationLoader.imageDownloadDir);
    private static final File VIDEOS = new File(ApplicationLoader.videoDownloadDir);

    @Test
    public void copiedPostLinksAreSavedWhileTheSwitchIsOn() {
        ActivityAutoDownloader screen = Robolectric.buildActivity(ActivityAutoDownloader.class).setup().get();
        View toggle = screen.findViewById(R.id.swAutoDownloader);
        // Turning the switch on stores true in preferences and requests the service. Robolectric
        // only records that start, so the test creates its own service instance to do the
        // watching.
        toggle.performClick();
        assertTrue(ApplicationLoader.preferences.getBoolean("SERVICE_AUTO_DOWNLOADER_STATUS", false));
        assertEquals(DownloadModeService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        ServiceController<DownloadModeService> controller = Robolectric.buildService(DownloadModeService.class).create();
        DownloadModeService service = controller.get();
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        NotificationManager manager = (NotificationManager) ApplicationLoader.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Baseline counts, because files left by earlier tests may already be in the folders.
        int images = count(IMAGES), videos = count(VIDEOS);

        ProxySelector platform = routeInstagramToStandIn();
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/Sara01/"));
            // An image post adds one file and finishes notification 1 with the downloadComplete
            // text. That notification's intent opens the downloaded-files screen.
            waitFor(() -> count(IMAGES) == images + 1 && finished(manager));
            assertEquals(ActivityDownloadedFiles.class.getName(), shadowOf(shadowOf(manager).getNotification(1).contentIntent)
                    .getSavedIntent().getComponent().getClassName());
            clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/Sara02/"));
            waitFor(() -> count(VIDEOS) == videos + 1);

            // Switching off stores false and stops the service. A link copied afterwards must add
            // no file within the wait.
            toggle.performClick();
            assertFalse(ApplicationLoader.preferences.getBoolean("SERVICE_AUTO_DOWNLOADER_STATUS", true));
            assertEquals(DownloadModeService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
            clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/Sara03/"));
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end); // time for a reply that should change nothing
            assertEquals(images + 1, count(IMAGES));

            // With the first instance destroyed and a new one created, copying a link that was
            // saved before adds exactly one more file. The extra wait confirms that no duplicate
            // follows.
            controller.destroy(); // off, then on again: one copied link is saved once
            toggle.performClick();
            Robolectric.buildService(DownloadModeService.class).create();
            clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/Sara01/"));
            waitFor(() -> count(IMAGES) == images + 2);
            long later = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > later);
            assertEquals(images + 2, count(IMAGES));
        } finally {
            ProxySelector.setDefault(platform);
        }
    }

    @Test
    public void aLinkCopiedWhileNoScreenIsOpenIsSaved() {
        // Only the stored switch value is set and no screen is built, so the service must act on
        // preferences alone.
        ApplicationLoader.editor.putBoolean("SERVICE_AUTO_DOWNLOADER_STATUS", true).commit();
        ApplicationLoader.currentActivity = null; // the system started the service again in a new process
        ClipboardManager clipboard = (ClipboardManager) Robolectric.buildService(DownloadModeService.class).create().get()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        int images = count(IMAGES);
        ProxySelector platform = routeInstagramToStandIn();
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/Sara01/"));
            waitFor(() -> count(IMAGES) == images + 1);
        } finally {
            ProxySelector.setDefault(platform);
        }
    }

    @Test
    public void anImageCopiedOrTheClipboardClearedIsPassedOver() {
        ActivityAutoDownloader screen = Robolectric.buildActivity(ActivityAutoDownloader.class).setup().get();
        screen.findViewById(R.id.swAutoDownloader).performClick();
        ClipboardManager clipboard = (ClipboardManager) Robolectric.buildService(DownloadModeService.class).create().get()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // A content URI clip carries no text, and clearing leaves no clip at all. Neither is a
        // post link, and the test ends by checking that the clipboard is empty.
        clipboard.setPrimaryClip(new ClipData("image", new String[] {"image/jpeg"}, new ClipData.Item(Uri.parse("content://media/external/images/media/7"))));
        ReflectionHelpers.callInstanceMethod(clipboard, "clearPrimaryClip"); // API 28, newer than the compile API: no clip, no text
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void downloadedFilesOpenShareAndDelete() throws Exception {
        // Empties both folders so that the grid holds exactly the two files written here: the
        // image at position 0 and the video at position 1.
        for (File dir : new File[] {IMAGES, VIDEOS}) {
            for (File f : dir.listFiles()) f.delete();
        }
        File image = write(IMAGES, "1.jpg"), video = write(VIDEOS, "2.mp4");
        // Robolectric's MimeTypeMap starts without this mapping, so jpg is registered for the open
        // intent to carry image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        ActivityDownloadedFiles screen = Robolectric.buildActivity(ActivityDownloadedFiles.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gvDownloadedFiles);
        assertEquals(2, grid.getAdapter().getCount());

        option(grid, 0, R.id.txtOpenFile);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(image), open.getData());
        assertEquals("image/jpeg", open.getType());

        option(grid, 1, R.id.txtShareFile);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // After the first delete the video moves to position 0 and txtEmpty stays hidden. Deleting
        // the video too hides the grid and shows txtEmpty.
        option(grid, 0, R.id.txtDeleteFile);
        assertFalse(image.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.txtEmpty).getVisibility());
        option(grid, 0, R.id.txtDeleteFile);
        assertFalse(video.exists());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtEmpty).getVisibility());
    }

    /** The app asks instagram.com itself for the page; here that host is routed to the stand-in. Returns the selector it replaced. */
    private static ProxySelector routeInstagramToStandIn() {
        ProxySelector platform = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "www.instagram.com".equals(uri.getHost()) ? List.of(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress("127.0.0.1", URI.create(serverUrl).getPort()))) : List.of(Proxy.NO_PROXY);
            }

            // Nothing is recorded when a proxied connection fails.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return platform;
    }

    /**
     * Opens the item's dialog, presses one of its buttons, and checks that the press also closed
     * the dialog.
     */
    private static void option(GridView grid, int position, int button) {
        grid.performItemClick(null, position, 0);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Notification 1 counts as finished only when its content text equals the downloadComplete
     * string. String.valueOf turns a null text into a non-matching string instead of throwing.
     */
    private static boolean finished(NotificationManager manager) {
        Notification n = shadowOf(manager).getNotification(1);
        return n != null && ApplicationLoader.context.getString(R.string.downloadComplete).equals(String.valueOf(shadowOf(n).getContentText()));
    }

    /**
     * File.list returns null when the folder does not exist, which is counted as 0.
     */
    private static int count(File dir) {
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }

    private static File write(File dir, String name) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[] {1, 2, 3});
        }
        return f;
    }
}
