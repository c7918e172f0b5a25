/*
 * Exercises the follower, like and view order screens along their full path: open the screen, wait
 * for the price fetched from WebService, pick a package and a target, confirm, then check the
 * toast, the coin count in the action bar and the order WebService recorded. Refusals are reached
 * by changing state between orders. WebService.set marks the account blocked, and
 * ApplicationLoader.storeSecretCode lowers the local coin balance below the price. Every helper
 * waits on a visible result, such as a label's text or a CustomDialog's message, because the app
 * answers from background work.
 */
package com.obvaria.NeoInstagram.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.ui.ActivityGetFollowers;
import com.obvaria.NeoInstagram.ui.ActivityGetLike;
import com.obvaria.NeoInstagram.ui.ActivityGetViews;
import com.obvaria.NeoInstagram.ui.ActivityMediaInfo;
import com.obvaria.NeoInstagram.ui.ActivitySelectPhoto;
import com.obvaria.NeoInstagram.ui.ActivitySelectVideo;
import com.obvaria.NeoInstagram.ui.ActivityShop;
import com.obvaria.NeoInstagram.view.CustomDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.service.WebService;

/** Follower, like and view orders against the web-service stand-in (sara: 5000 coins). */
public class OrdersTest extends AppTestBase {

    @Test
    public void followerOrderIsPaidFromBothBalancesAndRecorded() throws Exception {
        logIn("sara");
        // open returns only once txtHazinehFollow2000 reads 1400 coins, so the clicks that follow
        // act on a screen whose prices have loaded.
        ActivityGetFollowers a = open(new Intent(ApplicationLoader.context, ActivityGetFollowers.class),
                R.id.txtHazinehFollow2000, 1400);
        order(a, R.id.llGet200Followers, R.id.txtGetFollowersSubmit);
        // The 200-follower package costs 180, so 5000 becomes 4820 both on screen and on the
        // server. Type 1 marks a follower order, and its target is the username.
        assertPaid(a, 180, 1, "sara", 200);
    }

    @Test
    public void followerOrderRefusals() {
        logIn("sara");
        ActivityGetFollowers a = open(new Intent(ApplicationLoader.context, ActivityGetFollowers.class),
                R.id.txtHazinehFollow2000, 1400);
        // Submitting before choosing a package is refused with a toast, and no dialog opens.
        a.findViewById(R.id.txtGetFollowersSubmit).performClick();
        assertEquals(text(R.string.errSubmitOrder), latestToast());

        // WebService reads the block flag when the order goes in. The flag is cleared again
        // straight after, so only this case sees it.
        WebService.set("sara", "blocked", true);
        order(a, R.id.llGet100Followers, R.id.txtGetFollowersSubmit);
        waitForDialog(R.string.user_is_block);
        WebService.set("sara", "blocked", false);

        // nika, opened from her profile, already has a follower order running
        ActivityGetFollowers b = open(new Intent(ApplicationLoader.context, ActivityGetFollowers.class)
                .putExtra("userid", "1003").putExtra("username", "nika"), R.id.txtHazinehFollow2000, 1400);
        // Here the refusal comes from nika's running follower order, while the balance is still at
        // its full 5000.
        order(b, R.id.llGet100Followers, R.id.txtGetFollowersSubmit);
        waitForDialog(R.string.orderIsRunning);

        // With the local balance at 99, the 100-follower package is expected to be out of reach,
        // so the refusal offers the shop instead.
        ApplicationLoader.storeSecretCode(99);
        order(b, R.id.llGet100Followers, R.id.txtGetFollowersSubmit);
        assertNotEnoughOpensShop(b, R.string.getFollowersErr);
    }

    @Test
    public void anOrderWhoseNetworkDropsClosesItsDialogAndSaysSo() {
        logIn("sara");
        ActivityGetFollowers a = open(new Intent(ApplicationLoader.context, ActivityGetFollowers.class),
                R.id.txtHazinehFollow2000, 1400);
        order(a, R.id.llGet200Followers, R.id.txtGetFollowersSubmit);
        // The loading dialog shown after confirming is kept so it can be checked for dismissal
        // later.
        Dialog loading = ShadowDialog.getLatestDialog();
        ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // the network drops in the moment before the request goes out
        shadowOf(cm).setActiveNetworkInfo(null);
        // The request runs in background work, so the failure toast is awaited; by then the
        // loading dialog must be closed.
        waitFor(() -> text(R.string.errGetingData).equals(latestToast()));
        assertFalse(loading.isShowing());
    }

    @Test
    public void likeOrderForAPhotoChosenInSelectPhoto() throws Exception {
        logIn("sara");
        ActivityGetLike a = open(new Intent(ApplicationLoader.context, ActivityGetLike.class), R.id.txtHazinehLike2000, 700);
        // pick opens ActivitySelectPhoto and hands its first photo, 1001_1, back to the order
        // screen.
        pick(a, ActivitySelectPhoto.class);
        // Once a photo is picked, the description switches to getLikeDesc.
        assertEquals(text(R.string.getLikeDesc), ((TextView) a.findViewById(R.id.txtGetLikesDec)).getText().toString());
        order(a, R.id.llGet100Likes, R.id.txtGetLikesSubmit);
        // 100 likes cost 50, leaving 4950. Type 2 is a like order, its target is the media id, and
        // the photo's post link is stored with it.
        assertPaid(a, 50, 2, "1001_1", 100);
        assertEquals(serverUrl + "/p/Sara01/", lastOrder().getString("link"));
    }

    @Test
    public void likeOrderRefusalsAndThePhotoFromMediaInfo() {
        logIn("sara");
        ActivityGetLike a = open(new Intent(ApplicationLoader.context, ActivityGetLike.class), R.id.txtHazinehLike2000, 700);
        // Without a package the toast is errSubmitOrder; with a package but no photo it is
        // errSelectPhotoLike.
        a.findViewById(R.id.txtGetLikesSubmit).performClick();
        assertEquals(text(R.string.errSubmitOrder), latestToast());
        a.findViewById(R.id.llGet100Likes).performClick();
        a.findViewById(R.id.txtGetLikesSubmit).performClick();
        assertEquals(text(R.string.errSelectPhotoLike), latestToast());

        // the media screen's like button carries photo 1001_3, which has a like order running
        ActivityGetLike b = fromMedia("1001_3", "Sara03", true, R.id.txtShopLike, R.id.txtHazinehLike2000, 700);
        order(b, R.id.llGet100Likes, R.id.txtGetLikesSubmit);
        waitForDialog(R.string.orderIsRunning);

        WebService.set("sara", "blocked", true);
        order(b, R.id.llGet100Likes, R.id.txtGetLikesSubmit);
        waitForDialog(R.string.user_is_block);

        // 100 likes cost 50 and the balance is set to 49, exactly one coin short.
        ApplicationLoader.storeSecretCode(49);
        order(b, R.id.llGet100Likes, R.id.txtGetLikesSubmit);
        assertNotEnoughOpensShop(b, R.string.getLikeErr);
    }

    @Test
    public void viewOrderForAVideoChosenInSelectVideoThenRunning() throws Exception {
        logIn("sara");
        ActivityGetViews a = open(new Intent(ApplicationLoader.context, ActivityGetViews.class), R.id.txtHazinehLike2000, 420);
        // The first item in ActivitySelectVideo is video 1001_2.
        pick(a, ActivitySelectVideo.class);
        order(a, R.id.llGet100Views, R.id.txtSubmit);
        // 100 views cost 30, leaving 4970. Type 3 is a view order, and its target is the video's
        // id.
        assertPaid(a, 30, 3, "1001_2", 100);

        // The order just placed now counts as running, so repeating it on the same video is
        // refused.
        order(a, R.id.llGet100Views, R.id.txtSubmit);
        waitForDialog(R.string.orderIsRunning);
    }

    @Test
    public void viewOrderRefusalsAndTheVideoFromMediaInfo() {
        logIn("sara");
        ActivityGetViews a = open(new Intent(ApplicationLoader.context, ActivityGetViews.class), R.id.txtHazinehLike2000, 420);
        a.findViewById(R.id.txtSubmit).performClick();
        assertEquals(text(R.string.errSubmitOrder), latestToast());
        a.findViewById(R.id.llGet100Views).performClick();
        a.findViewById(R.id.txtSubmit).performClick();
        assertEquals(text(R.string.errSelectVideoLike), latestToast());

        // Opened from the media screen's llGetView, the video is already chosen, so no picker is
        // needed.
        ActivityGetViews b = fromMedia("1001_2", "Sara02", false, R.id.llGetView, R.id.txtHazinehLike2000, 420);
        WebService.set("sara", "blocked", true);
        order(b, R.id.llGet100Views, R.id.txtSubmit);
        waitForDialog(R.string.user_is_block);

        // A balance of 29 against the 30 that 100 views cost leaves it one coin short.
        ApplicationLoader.storeSecretCode(29);
        order(b, R.id.llGet100Views, R.id.txtSubmit);
        assertNotEnoughOpensShop(b, R.string.getLikeErr);
    }

    @Test
    public void viewPreviewAsksTheImageLoaderForTheVideosAddressAsStandardBase64() {
        logIn("sara");
        String thumbnail = serverUrl + "/media/1001_2.png";
        Intent intent = new Intent(ApplicationLoader.context, ActivityMediaInfo.class).putExtra("mediaId", "1001_2")
                .putExtra("mediaUrl", serverUrl + "/media/1001_2.mp4").putExtra("mediathumbnail", thumbnail)
                .putExtra("mediaLink", serverUrl + "/p/Sara02/").putExtra("mediaIsImage", false);
        Activity media = Robolectric.buildActivity(ActivityMediaInfo.class, intent).setup().get();
        media.findViewById(R.id.llGetView).performClick();
        // The screen is only created, not set up, so the preview request must already have been
        // made by then.
        ActivityGetViews fromMedia = Robolectric.buildActivity(ActivityGetViews.class,
                shadowOf(media).getNextStartedActivity()).create().get();
        assertLoaderRequest((ImageView) fromMedia.findViewById(R.id.imgSelectPhoto), thumbnail);

        // The same request is expected when the video is chosen through the picker instead.
        ActivityGetViews a = open(new Intent(ApplicationLoader.context, ActivityGetViews.class), R.id.txtHazinehLike2000, 420);
        pick(a, ActivitySelectVideo.class);
        assertLoaderRequest((ImageView) a.findViewById(R.id.imgSelectPhoto), thumbnail);
    }

    @Test
    public void selectVideoOfAnAccountWithoutVideosShowsNoneAfterAnotherAccountsVideos() {
        logIn("sara");
        Robolectric.buildActivity(ActivityGetViews.class).setup(); // the screen the picker is opened from
        GridView grid = (GridView) Robolectric.buildActivity(ActivitySelectVideo.class).setup().get().findViewById(R.id.gvPhotoList);
        // sara's account has one video, so the wait lasts until the grid shows that one item.
        waitFor(() -> grid.getCount() == 1);
        // A new picker opened after switching account must not carry sara's video over. nika has
        // none, so the status reads userInfoEmpty and the grid stays empty.
        logIn("nika");
        Activity none = Robolectric.buildActivity(ActivitySelectVideo.class).setup().get();
        waitFor(() -> text(R.string.userInfoEmpty).equals(((TextView) none.findViewById(R.id.tvStatus)).getText().toString()));
        assertEquals(0, ((GridView) none.findViewById(R.id.gvPhotoList)).getCount());
    }

    /** Opens an order screen and waits until the given price label shows the stand-in's cost. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent, int priceLabel, int cost) {
        // The activity class is read from the intent's component, so one helper serves all three
        // order screens as well as the intents ActivityMediaInfo starts.
        T a = (T) Robolectric.buildActivity((Class<T>) classOf(intent), intent).setup().get();
        // The expected label is built from the app's own strings, for example hazine, then " : 700
        // ", then coin on the like screen.
        String price = text(R.string.hazine) + " : " + cost + " " + text(R.string.coin);
        waitFor(() -> price.equals(((TextView) a.findViewById(priceLabel)).getText().toString()));
        return a;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A missing class is turned into an AssertionError, so callers need not declare a
            // checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the picker from the order screen, taps its first item and hands the result back. */
    private static void pick(Activity order, Class<? extends Activity> picker) {
        // The picker is started for result, and that same request intent is later used to deliver
        // the answer.
        order.findViewById(R.id.rlSelectPhoto).performClick();
        Intent intent = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, intent).setup().get();
        GridView grid = (GridView) p.findViewById(R.id.gvPhotoList);
        // The picker fills its grid from background work, so the tap waits for at least one item.
        waitFor(() -> grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        // The picker's result code and data are handed to the order screen as they would be on a
        // real return.
        shadowOf(order).receiveResult(intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** Opens ActivityMediaInfo for one of sara's media, taps an order button and opens the screen it starts. */
    private static <T extends Activity> T fromMedia(String id, String code, boolean image, int button, int priceLabel, int cost) {
        // The extras mirror those ActivityMediaInfo reads. The media file ends in .png for an
        // image and .mp4 for a video, while the thumbnail is always the .png.
        Intent intent = new Intent(ApplicationLoader.context, ActivityMediaInfo.class).putExtra("mediaId", id)
                .putExtra("mediaUrl", serverUrl + "/media/" + id + (image ? ".png" : ".mp4"))
                .putExtra("mediathumbnail", serverUrl + "/media/" + id + ".png")
                .putExtra("mediaLink", serverUrl + "/p/" + code + "/").putExtra("mediaIsImage", image);
        Activity media = Robolectric.buildActivity(ActivityMediaInfo.class, intent).setup().get();
        media.findViewById(button).performClick();
        // The started intent goes through the same price wait as a direct open.
        return open(shadowOf(media).getNextStartedActivity(), priceLabel, cost);
    }

    /** Picks a package, submits and confirms. */
    private static void order(Activity a, int pack, int submit) {
        // The package click must come first, since submitting without one only shows
        // errSubmitOrder.
        a.findViewById(pack).performClick();
        a.findViewById(submit).performClick();
        // The confirmation appears only after the checks made on submit, so its message is awaited
        // before confirming.
        waitForDialog(R.string.submitOrderDesc);
        ((CustomDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
    }

    private static void waitForDialog(int message) {
        // Only the latest dialog is inspected. It must be a CustomDialog that is showing and whose
        // message matches, so an older or dismissed dialog does not end the wait.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof CustomDialog && d.isShowing()
                    && text(message).equals(((CustomDialog) d).messageText.getText().toString());
        });
    }

    private static void assertPaid(Activity a, int cost, int type, String target, int total) throws Exception {
        // The submitOrder toast marks success. The coin label updates on its own, so it is awaited
        // separately.
        waitFor(() -> text(R.string.submitOrder).equals(latestToast()));
        String left = String.valueOf(5000 - cost);
        TextView shown = (TextView) a.getActionBar().getCustomView().findViewById(R.id.txtUserCoins);
        waitFor(() -> left.equals(shown.getText().toString()));
        JSONArray accounts = WebService.state().getJSONArray("accounts");
        // The first account on the server is sara's, and its balance must drop by the same cost.
        assertEquals(5000 - cost, accounts.getJSONObject(0).getInt("coins"));
        JSONObject o = lastOrder();
        assertEquals(type, o.getInt("type"));
        assertEquals(target, o.getString("target"));
        assertEquals(total, o.getInt("total"));
    }

    private static JSONObject lastOrder() throws Exception {
        JSONArray orders = WebService.state().getJSONArray("orders");
        // The most recent order is the last array entry. With no orders the index is -1, and
        // getJSONObject throws.
        return orders.getJSONObject(orders.length() - 1);
    }

    private static void assertNotEnoughOpensShop(Activity a, int message) {
        waitForDialog(message);
        ((CustomDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // Confirming the not-enough dialog starts ActivityShop from the order screen.
        assertEquals(ActivityShop.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
