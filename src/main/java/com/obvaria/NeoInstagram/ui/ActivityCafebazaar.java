/*
 * Runs one store operation per launch, chosen by the intent's API_TYPE and SKU_INDEX. Once setup
 * succeeds, it either starts buying the SKU at that index or queries the owned items. A bought
 * token is checked by the server in checkBuyTokenOnServer; parseCheckBuyToken then decides the
 * next step on the shared handler. sendShopToServer records the purchase before it is consumed.
 * The activity closes through finishWithResult, which returns RESULT_OK with resultForBack taken
 * from purchaseResult.
 */
package com.obvaria.NeoInstagram.ui;

import android.content.Intent;
import android.os.Bundle;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.billing.BillingHelper;
import com.obvaria.NeoInstagram.billing.ConsumeFinishedListener;
import com.obvaria.NeoInstagram.billing.InventoryListener;
import com.obvaria.NeoInstagram.billing.OperationResult;
import com.obvaria.NeoInstagram.billing.Purchase;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.HttpPostRequest;
import com.obvaria.NeoInstagram.lib.PurchaseRecorder;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.model.Response;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screenless step between the shop and Bazaar: buys (Consumable, NonConsumable) or checks
 * (CheckConsumable, CheckNonConsumable) the packs, has the server check the token and record the
 * buy, and finishes with RESULT_OK carrying resultForBack.
 */
public class ActivityCafebazaar extends ActivityEnhanced implements BillingHelper.SetupListener {
    /**
     * In ActivityShop.coinPrices order.
     */
    static ArrayList<String> skus = new ArrayList<String>(Arrays.asList("pack100Coin", "pack200Coin", "pack600Coin", "pack1200Coin", "pack2500Coin", "pack3800Coin"));
    /**
     * Static, and reassigned in every onCreate, so it holds the helper of the most recently
     * created instance.
     */
    static BillingHelper billingHelper;
    String apiType;
    int skuIndex;
    int attemptCount = 0;
    /**
     * Count of server-check retries.
     */
    int requestCode = 0;
    /**
     * Starts false, so an early finish reports that nothing was bought.
     */
    boolean purchaseResult = false;
    InventoryListener setupListener = new PurchaseInventoryListener(this);
    ConsumeFinishedListener purchaseListener = new ConsumeNextSkuListener(this);
    ConsumeFinishedListener checkListener = new PurchaseConsumeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiType = getIntent().getStringExtra("API_TYPE");
        // The default of 0 selects pack100Coin when the extra is missing.
        skuIndex = getIntent().getIntExtra("SKU_INDEX", 0);
        billingHelper = new BillingHelper(this);
        billingHelper.startSetup(this);
    }

    @Override
    public void onSetupFinished(OperationResult result) {
        // A failed setup shows PremiumFail and finishes at once with resultForBack false.
        if (result.isFailure()) {
            ToastHelper.showToast(R.string.PremiumFail, 2, false);
            purchaseResult = false;
            finishWithResult();
        } else if ("Consumable".equals(apiType) || "NonConsumable".equals(apiType)) {
            // Request code 1001 comes back through onActivityResult, and the user id goes to the
            // store as the developer payload.
            billingHelper.launchPurchaseFlow(this, skus.get(skuIndex), 1001, new PurchaseResultListener(this), ApplicationLoader.getUserId());
        } else if ("CheckConsumable".equals(apiType)) {
            billingHelper.queryInventory(setupListener);
        } else {
            // Every other API_TYPE, including a missing one, lands here and is treated as
            // CheckNonConsumable.
            billingHelper.queryInventory(new InventoryQueryListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper claims only its pending purchase result; every other result goes to the
        // superclass.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the billing service so the connection does not outlive the activity.
        billingHelper.dispose();
        super.onDestroy();
    }

    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("resultForBack", purchaseResult);
        // RESULT_OK is set even on failure; the caller reads resultForBack for the real outcome.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Asks the server whether the store took payment for this token.
     */
    final void checkBuyTokenOnServer(String token, String orderId, String signature, String data, String packageName, String payload) {
        ArrayList<String> key = new ArrayList<String>();
        ArrayList<String> value = new ArrayList<String>();
        key.add("userid");
        value.add(ApplicationLoader.getUserId());
        key.add("token");
        value.add(token);
        key.add("sku");
        value.add(skus.get(skuIndex));
        key.add("payload");
        value.add(payload);
        // The server sees only the user id, token, chosen SKU and payload. The order id,
        // signature, raw data and package name travel in CheckBuyCallback for the next step.
        new HttpPostRequest().setParamNames(key).setParamValues(value)
                .setUrl(ApplicationLoader.getServerUrl() + "/user/check_buy_token/")
                .setAsync(false).setListener(new CheckBuyCallback(this, orderId, signature, data, packageName, token, payload)).execute();
    }

    final void parseCheckBuyToken(String result, String orderId, String signature, String data, String packageName) {
        // Newlines are removed before parsing. A null parse shows the check failure, message "1"
        // goes on to PremiumActiveRunnable with the purchase details, and any other message shows
        // PremiumFail.
        Response response = InstagramApi.parseResponse(result.replace("\n", ""));
        if (response == null) {
            ApplicationLoader.handler.post(new ShowPremiumCheckFailed(this));
        } else if ("1".equals(response.message)) {
            ApplicationLoader.handler.post(new PremiumActiveRunnable(this, orderId, signature, data, packageName));
        } else {
            ApplicationLoader.handler.post(new PremiumFailRunnable(this));
        }
    }

    /**
     * Records the paid purchase for this user; CafebazaarPurchaseCallback then consumes it.
     */
    final void sendShopToServer(String orderId, String signature, String data, String packageName) {
        try {
            // Re-parsed from the raw JSON to get the token, SKU and developer payload that the
            // recorder needs.
            Purchase purchase = new Purchase(data, signature, null);
            new PurchaseRecorder(ApplicationLoader.getUserId(), ApplicationLoader.getUserName(),
                    new CafebazaarPurchaseCallback(this, data, signature, purchase.getDeveloperPayload()),
                    purchase.getToken(), purchase.getSku()).submit();
        } catch (JSONException e) {
            // If the data cannot be parsed, the flow ends with nothing recorded and resultForBack
            // false.
            purchaseResult = false;
            finishWithResult();
        }
    }
}
