/*
 * Covers the splash screen, logging in through LoginDialog's web view, the home screen with its
 * first-run tour, tiles and drawer, and logging out. browse and webView from AppTestBase drive the
 * dialog's page. browse's result is empty after a good login and contains the error text after a
 * bad one. dialog reads the latest Robolectric dialog, and next asserts which activity class the
 * last start named. Some tests skip the page and feed a result address straight to the dialog's
 * webViewClient.
 */
package com.obvaria.NeoInstagram.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.api.LoginDialog;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.ui.*;
import com.obvaria.NeoInstagram.view.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.service.WebService;


/** Splash, login through the stand-in's page, home and its tiles, log out. */
public class LoginHomeTest extends AppTestBase {

    @Test
    public void splashFlipsTheSoundSwitchThenOpensLogin() {
        Activity splash = Robolectric.buildActivity(ActivityStartup.class).setup().get();
        // Each tap on the sound icon flips SOUND_STATUS. After 4.5 seconds of idle time the splash
        // starts ActivityLogin.
        splash.findViewById(R.id.imgSound).performClick();
        assertTrue(ApplicationLoader.preferences.getBoolean("SOUND_STATUS", false));
        splash.findViewById(R.id.imgSound).performClick();
        assertFalse(ApplicationLoader.preferences.getBoolean("SOUND_STATUS", true));
        idle(4500);
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginThroughTheDialogShowsTheAccountAtHome() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.llMainMenus).getVisibility());
        login.findViewById(R.id.LLLoginLoginToInsta).performClick();
        // A correct login leaves browse with nothing to report. The home screen then shows the
        // account's 5000 coins and name, loads its picture, and leaves HelpHome false.
        assertTrue(browse(dialog(), "sara", "sara123").isEmpty());

        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, next(login, ActivityHome.class)).setup().get();
        assertEquals("5000", ((TextView) home.findViewById(R.id.txtUserCoins)).getText().toString());
        ListView drawer = (ListView) home.findViewById(R.id.navdrawer);
        View header = drawer.getAdapter().getView(0, null, drawer);
        assertEquals("sara", ((TextView) header.findViewById(R.id.tvName)).getText().toString());
        waitFor(() -> ApplicationLoader.getUserPicture() != null);
        assertFalse(ApplicationLoader.preferences.getBoolean("HelpHome", true));
    }

    @Test
    public void theFirstHomeToursItsTilesOneStepAtATime() {
        logIn("sara");
        // HelpHome is forced on so that the tour runs. Each step is a ShowcaseView added as the
        // last child of the content view.
        ApplicationLoader.editor.putBoolean("HelpHome", true).commit();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ViewGroup content = (ViewGroup) home.findViewById(android.R.id.content);
        int[] tiles = {R.id.txtUserCoins, R.id.llShop, R.id.llGetFollowers, R.id.llGetLike, R.id.llGetViews, R.id.llTrackOrders, R.id.llContact};
        for (int tile : tiles) {
            waitFor(() -> content.getChildAt(content.getChildCount() - 1) instanceof ShowcaseView
                    && ((ShowcaseView) content.getChildAt(content.getChildCount() - 1)).isShowing());
            ShowcaseView step = (ShowcaseView) content.getChildAt(content.getChildCount() - 1);
            View target = home.findViewById(tile);
            int[] at = new int[2];
            int[] own = new int[2];
            target.getLocationInWindow(at);
            step.getLocationInWindow(own);
            // The showcase centre is the tile's centre in the step's own coordinates: the tile's
            // window position minus the step's, plus half the tile's size. For example, a tile at
            // x 100 with width 80 and a step at x 0 gives 140.
            assertEquals(at[0] - own[0] + target.getWidth() / 2, step.getShowcaseX());
            assertEquals(at[1] - own[1] + target.getHeight() / 2, step.getShowcaseY());
            // Pressing the step's button hides it, and the loop then waits for the next tile's
            // step to show.
            step.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button).performClick();
            waitFor(() -> !step.isShowing());
        }
        idle(1000);
        assertFalse(((ShowcaseView) content.getChildAt(content.getChildCount() - 1)).isShowing());
        // Hidden steps stay in the view tree, so the content holds one child per tile plus the
        // screen's own child.
        assertEquals(tiles.length, content.getChildCount() - 1);
    }

    @Test
    public void wrongPasswordStaysOnTheLoginPageAndBackingOutShowsTheMenu() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.LLLoginLoginToInsta).performClick();
        LoginDialog dialog = dialog();
        // A wrong password keeps the dialog open with the error text and starts no activity.
        // Cancelling the dialog brings the menu back.
        assertTrue(browse(dialog, "sara", "wrong").contains("Wrong user name or password."));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        dialog.cancel();
        idle(100);
        assertEquals(View.VISIBLE, login.findViewById(R.id.llMainMenus).getVisibility());
    }

    @Test
    public void aLoginReplyShortOfFieldsOrWithANonNumberFallsBackToTheMenu() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        String full = WebService.loginAddress("sara", 1);
        // Two broken replies are tried: an address carrying only appstatus, and the full login
        // address with coins left empty. Each must give the loginInstagramError toast and show the
        // menu again.
        for (String reply : new String[] {serverUrl + "/login/result/?appstatus=1", full.replace("coins=5000", "coins=")}) {
            login.findViewById(R.id.LLLoginLoginToInsta).performClick();
            dialog().webViewClient.shouldOverrideUrlLoading(webView(dialog()), reply);
            idle(100);
            assertEquals(text(R.string.loginInstagramError), latestToast());
            assertEquals(View.VISIBLE, login.findViewById(R.id.llMainMenus).getVisibility());
        }
    }

    @Test
    public void noNetworkGivesTheToast() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every network as disconnected, so tapping login only shows a toast and opens no
        // dialog.
        for (NetworkInfo n : cm.getAllNetworkInfo())
            shadowOf(cm).setNetworkInfo(n.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    n.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.LLLoginLoginToInsta).performClick();
        assertEquals(text(R.string.networkNotConnect), latestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStoredAccountLogsInAgainAtStart() throws Exception {
        logIn("nika");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // With a stored account the menu is INVISIBLE and the dialog opens at once with that
        // account's userid in its address. Logging in then loads that account's 1200 coins.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.llMainMenus).getVisibility());
        LoginDialog dialog = dialog();
        assertTrue(shadowOf(webView(dialog)).getLastLoadedUrl().contains("userid=1003&"));
        browse(dialog, "nika", "nika123");
        next(login, ActivityHome.class);
        assertEquals(Integer.valueOf(1200), ApplicationLoader.getSecretCode());
    }

    @Test
    public void logOutReturnsToTheLoginMenuAndTheNextAccountGetsItsOwnPicture() {
        logIn("sara");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ((ListView) home.findViewById(R.id.navdrawer)).performItemClick(null, 5, 0);
        ((CustomDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertNull(ApplicationLoader.getUserAccess());
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, next(home, ActivityLogin.class)).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.llMainMenus).getVisibility());

        // A second account must get its own picture, with a path ending in its id rather than the
        // previous account's.
        logIn("nika");
        Robolectric.buildActivity(ActivityHome.class).setup();
        waitFor(() -> ApplicationLoader.getUserPicture() != null);
        assertTrue(ApplicationLoader.getUserPicture().endsWith("/media/u1003.png"));
    }

    @Test
    public void homeTilesAndDrawerRowsOpenTheirScreens() {
        logIn("sara");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        int[] tiles = {R.id.llShop, R.id.llGetLike, R.id.llGetFollowers, R.id.llGetViews, R.id.llTrackOrders,
                R.id.llContact, R.id.llMessages, R.id.llPrivateHelp};
        Class<?>[] screens = {ActivityShop.class, ActivityGetLike.class, ActivityGetFollowers.class, ActivityGetViews.class,
                ActivityTrack.class, ActivityConus.class, ActivityMessages.class, ActivityPrivateHelp.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            next(home, screens[i]);
        }
        ListView drawer = (ListView) home.findViewById(R.id.navdrawer);
        // Row 1 starts an ACTION_VIEW intent instead of an app screen. Rows 2, 3, 4 and 7 open the
        // screens listed at their index, and the null entries are skipped.
        drawer.performItemClick(null, 1, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        Class<?>[] rows = {null, null, ActivityAutoDownloader.class, ActivityDownloadedFiles.class, ActivityPages.class,
                null, null, ActivitySearch.class};
        for (int row : new int[] {2, 3, 4, 7}) {
            drawer.performItemClick(null, row, 0);
            next(home, rows[row]);
        }
        // The first back press does not finish home; only the second one does.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Asserts that the last started activity is of the given class and returns its intent, so the
     * caller can build that screen.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static LoginDialog dialog() {
        return (LoginDialog) ShadowDialog.getLatestDialog();
    }
}
