/*
 * JUnit base run under RobolectricTestRunner. Before each test it starts WebService, resets it and
 * writes its address to the SERVER_URL preference, so the app's requests go there. Tests then
 * drive the app with the static helpers: logIn writes account data into ApplicationLoader, waitFor
 * and idle move the main looper's clock, browse acts as the login dialog's browser, and
 * latestToast, text and assertLoaderRequest read back what the app showed or fetched.
 */
package com.obvaria.NeoInstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvaria.NeoInstagram.api.LoginDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.service.WebService;

/**
 * Base of the app's tests: the web-service stand-in runs (fresh seed state each test) and the app's
 * server setting points at it. Replies arrive on background threads and post to the main looper, so
 * tests wait with {@link #waitFor}, which idles the main looper as it goes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so the static helpers read the address from the latest setup; browse resolves form
     * actions against it.
     */
    protected static String serverUrl;

    @Before
    public void startStandIns() {
        serverUrl = WebService.start();
        WebService.reset();
        // commit writes synchronously, so the address is stored before the test starts any
        // activity.
        ApplicationLoader.editor.putString("SERVER_URL", serverUrl).commit();
        // The host has no audio: tell Robolectric's player the start-up sound is a 1 s clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + ApplicationLoader.context.getPackageName() + "/" + R.raw.startup), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Stores the account the stand-in's login hands out, as a finished login does. */
    protected static void logIn(String username) {
        // For "<p>=<token>&userid=<id>&username=<name>&coins=<n>&appstatus=<s>", parts[1] to
        // parts[4] are the four values, each with the next key's name attached; the replaces strip
        // those names. A value holding "=" would shift every index.
        String[] parts = WebService.loginAddress(username, 1).split("=");
        ApplicationLoader.setUserAccess(parts[1].replace("&userid", ""));
        ApplicationLoader.setUserId(parts[2].replace("&username", ""));
        ApplicationLoader.setUserName(parts[3].replace("&coins", ""));
        // The coin part must parse as an int, or this throws NumberFormatException.
        ApplicationLoader.storeSecretCode(Integer.parseInt(parts[4].replace("&appstatus", "")));
    }

    /** Idles the main looper, 50 ms of its clock at a time, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, while each pass advances the looper's own clock by 50
        // ms.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one already true returns without idling.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short real sleep gives background threads time to post their replies.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for the given time of its clock. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the latest toast the app showed through ToastHelper, or null. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the txtMessage view inside the toast's custom view, so a toast without one would
        // fail here.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txtMessage)).getText().toString();
    }

    protected static String text(int resId) {
        return ApplicationLoader.context.getString(resId);
    }

    protected static WebView webView(LoginDialog dialog) {
        // The dialog's WebView is taken to be the first child of its content frame.
        return (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Plays the browser: fetches the page the dialog opened, posts its form without following the
     * redirect and hands the address the browser ends on to the dialog's WebViewClient. Returns the
     * page shown when the post was not sent on (the login page again).
     */
    protected static String browse(LoginDialog dialog, String user, String password) throws Exception {
        WebView web = webView(dialog);
        // Fetches the same page the WebView last loaded, over a real connection.
        String html = read(new URL(shadowOf(web).getLastLoadedUrl()).openStream());
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
        // Fails the test if the page has no form action.
        assertTrue(action.find());
        StringBuilder form = new StringBuilder("username=" + user + "&password=" + password);
        // Hidden inputs are copied as name=value pairs. No field is URL-encoded, so names and
        // values go exactly as written.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) form.append('&').append(hidden.group(1)).append('=').append(hidden.group(2));
        // A relative action is resolved against serverUrl.
        URL post = new URL(new URL(serverUrl), action.group(1));
        HttpURLConnection c = (HttpURLConnection) post.openConnection();
        // Redirects aren't followed, so a 302's Location stays readable.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        boolean sentOn = c.getResponseCode() == 302;
        String page = sentOn ? "" : read(c.getInputStream());
        // On a 302 the dialog gets the redirect target; otherwise it gets the post address, as a
        // browser would show after posting.
        dialog.webViewClient.shouldOverrideUrlLoading(web, sentOn ? c.getHeaderField("Location") : post.toString());
        // Lets the work the dialog posted run before returning.
        idle(100);
        return page;
    }

    /**
     * Checks the image the view is loading through the service's loader: the url parameter, read as a
     * server reads a query, is the standard Base64 of the address, and the stand-in serves the image.
     */
    protected static void assertLoaderRequest(ImageView view, String address) {
        String key = ImageLoader.getInstance().getLoadingUriForView(view);
        // The loader's key is the request followed by "_<width>x<height>"; cutting at the last
        // underscore restores the request.
        String request = key.substring(0, key.lastIndexOf('_')); // the loader's key adds _<size>
        // getQueryParameter undoes percent-encoding before the Base64 decode.
        String url = Uri.parse(request).getQueryParameter("url");
        assertEquals(address, new String(Base64.getDecoder().decode(url), StandardCharsets.UTF_8));
        // Waits until the disk cache holds a file for the request, meaning the image was fetched
        // and stored.
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(request).exists());
    }

    protected static String read(InputStream in) throws Exception {
        // The stream is closed even if reading fails.
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
