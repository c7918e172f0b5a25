/*
 * Tests buying coin packs, earning free coins for rating, and clearing owned purchases, with
 * BazaarStore installed wherever a store is needed. The shop starts ActivityCafebazaar for result.
 * finishInStore builds that activity from the started intent, lets the store answer when one is
 * given, and hands the result back to the shop as a return from another screen would. The coin
 * count is checked in places that must agree: the action bar label,
 * ApplicationLoader.getSecretCode and, for paid packs, the purchases WebService recorded.
 */
package com.obvaria.NeoInstagram.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvaria.NeoInstagram.AppTestBase;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.ui.ActivityCafebazaar;
import com.obvaria.NeoInstagram.ui.ActivityShop;
import com.obvaria.NeoInstagram.view.CustomDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.bazaar.BazaarStore;
import stubs.service.WebService;

/** The shop with sara (5000 coins) logged in and the Bazaar store stand-in installed unless said. */
public class ShopTest extends AppTestBase {

    @Test
    public void aPackEndsUnpaidWhileTheStoreIsNotPaid() throws Exception {
        // pays is left unset here, so the store does not pay and the purchase fails.
        BazaarStore store = BazaarStore.install();
        Activity shop = openShop().get();
        buy(shop, store, R.id.llShop600Coin);
        assertEquals(text(R.string.PremiumFail), latestToast());
        // A short idle lets any late update land before checking that the balance stayed at 5000.
        idle(100);
        assertEquals("5000", coins(shop));
        assertEquals(Integer.valueOf(5000), ApplicationLoader.getSecretCode());
    }

    @Test
    public void aPaidPackAddsExactlyItsCoinsAndIsRecorded() throws Exception {
        BazaarStore store = BazaarStore.install();
        store.pays = true;
        Activity shop = openShop().get();
        buy(shop, store, R.id.llShop200Coin);
        // The 200-coin pack raises 5000 to 5200, both on screen and in the stored balance.
        waitFor(() -> "5200".equals(coins(shop)));
        assertEquals(Integer.valueOf(5200), ApplicationLoader.getSecretCode());
        JSONArray buys = WebService.state().getJSONArray("buys");
        assertEquals(1, buys.length());
        assertEquals("pack200Coin", buys.getJSONObject(0).getString("sku"));
        // The owned list ends empty, so the purchase was consumed, and exactly one buy, with sku
        // pack200Coin, reached the server.
        assertTrue(store.owned.isEmpty());
    }

    @Test
    public void freeCoinsForRatingArriveOnce() {
        BazaarStore.install();
        ActivityController<ActivityShop> controller = openShop();
        Activity shop = controller.get();
        View button = shop.findViewById(R.id.txtGetFreeCoin);
        button.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // The rating page is started from the application rather than the shop, so it is read from
        // the application's shadow. It opens the Bazaar details page for this package.
        Intent page = shadowOf(shop.getApplication()).getNextStartedActivity();
        assertEquals("bazaar://details?id=" + shop.getPackageName(), page.getDataString());

        // Coming back to the shop, seen as pause then resume, credits 50 coins: 5000 becomes 5050,
        // and the button is hidden.
        controller.pause().resume();
        waitFor(() -> "5050".equals(coins(shop)));
        assertEquals(View.GONE, button.getVisibility());
        // A second return must not credit again. After idling the balance is still 5050, and the
        // button now only shows ratingDone.
        controller.pause().resume();
        idle(1000);
        assertEquals(Integer.valueOf(5050), ApplicationLoader.getSecretCode());
        button.performClick();
        assertEquals(text(R.string.ratingDone), latestToast());
    }

    @Test
    public void clearDataConsumesOwnedPurchases() throws Exception {
        BazaarStore store = BazaarStore.install();
        // Two packs are bought for user 1001 before the shop opens, so both are owned and not yet
        // consumed.
        store.buy(ApplicationLoader.context.getPackageName(), "pack100Coin", "1001");
        store.buy(ApplicationLoader.context.getPackageName(), "pack3800Coin", "1001");
        Activity shop = openShop().get();
        shop.findViewById(R.id.txtClear).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // No store answer is passed: the clearing run finishes by itself and leaves nothing owned.
        finishInStore(shop, null);
        assertTrue(store.owned.isEmpty());
        assertEquals(text(R.string.clearDataSuccess), latestToast());
    }

    @Test
    public void withoutTheStoreTheShopSaysSo() {
        Activity shop = openShop().get();
        // Without BazaarStore installed, the shop shows bazaarInstall on opening, and a pack click
        // starts nothing for result.
        assertEquals(text(R.string.bazaarInstall), latestToast());
        shop.findViewById(R.id.llShop100Coin).performClick();
        assertNull(shadowOf(shop).getNextStartedActivityForResult());
    }

    private static ActivityController<ActivityShop> openShop() {
        // Every shop test logs in as sara, whose balance starts at 5000.
        logIn("sara");
        return Robolectric.buildActivity(ActivityShop.class).setup();
    }

    private static void buy(Activity shop, BazaarStore store, int pack) throws Exception {
        shop.findViewById(pack).performClick();
        finishInStore(shop, store);
    }

    /** Runs the ActivityCafebazaar the shop started (the store answering its purchase screen) and hands its result back. */
    private static void finishInStore(Activity shop, BazaarStore store) throws Exception {
        // The shop started ActivityCafebazaar for result, and the same intent is used to deliver
        // the result back.
        Intent intent = shadowOf(shop).getNextStartedActivityForResult().intent;
        ActivityCafebazaar bazaar = Robolectric.buildActivity(ActivityCafebazaar.class, intent).setup().get();
        // The short idles give the store screen time to set up before the store answers, and give
        // the shop time to apply the result afterwards.
        idle(100);
        if (store != null) {
            store.answer(bazaar);
        }
        // The store screen finishes once it has a result, which is when its result code and data
        // are read.
        waitFor(bazaar::isFinishing);
        shadowOf(shop).receiveResult(intent, shadowOf(bazaar).getResultCode(), shadowOf(bazaar).getResultIntent());
        idle(100);
    }

    private static String coins(Activity shop) {
        // The balance shown in the action bar's custom view.
        return ((TextView) shop.getActionBar().getCustomView().findViewById(R.id.txtUserCoins)).getText().toString();
    }
}
