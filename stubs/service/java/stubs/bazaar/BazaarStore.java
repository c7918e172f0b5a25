/*
 * Stand-in for the Bazaar store app (package com.farsitel.bazaar): its in-app billing v3 service
 * (IInAppBillingService, bound under ir.cafebazaar.pardakht.InAppBillingService.BIND) and its
 * purchase screen. Installed into Robolectric's package manager by a test's own call. It answers
 * unpaid (the purchase screen returns cancelled) unless a test sets pays; then it completes the
 * purchase, keeps it owned until consumed and tells the web-service stand-in it was paid.
 */
package stubs.bazaar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;
import stubs.service.WebService;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BazaarStore extends IInAppBillingService.Stub {
    static final String STORE_PACKAGE = "com.farsitel.bazaar";
    static final String BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    public boolean pays = false;
    /** Owned purchases: token to purchase JSON. */
    public final LinkedHashMap<String, String> owned = new LinkedHashMap<String, String>();
    String buySku;
    String buyPayload;

    /** Installs the store package and its billing service, and answers binds to it. */
    public static BazaarStore install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = STORE_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = STORE_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName service = new ComponentName(STORE_PACKAGE, STORE_PACKAGE + ".BillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(BIND_ACTION));
        BazaarStore store = new BazaarStore();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND_ACTION).setPackage(STORE_PACKAGE), service, store);
        return store;
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    /** Not asked by the app. */
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        // This gives null, where the store's billing service answers with a bundle that holds a
        // response code and the sku details list.
        return null;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        buySku = sku;
        buyPayload = developerPayload;
        Bundle bundle = new Bundle();
        // The code is always 0 and apiVersion, packageName and type are ignored, where the store's
        // service refuses an unsupported version or purchase type with a nonzero code.
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent(STORE_PACKAGE + ".PURCHASE").setPackage(STORE_PACKAGE), 1 << 26 /* FLAG_IMMUTABLE, newer than the compile API */));
        return bundle;
    }

    /** The purchase screen the activity opened returns: cancelled, or paid when pays is set. */
    public void answer(Activity activity) throws Exception {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        Intent data = new Intent();
        data.putExtra("RESPONSE_CODE", pays ? 0 : 1);
        if (pays) {
            data.putExtra("INAPP_PURCHASE_DATA", buy(activity.getPackageName(), buySku, buyPayload));
            // This is fixed text, where the store sends a signature of the purchase data that the
            // app can verify with its public key. The same fixed text is used for every entry
            // getPurchases lists.
            data.putExtra("INAPP_DATA_SIGNATURE", "stand-in signature");
        }
        shadowOf(activity).callOnActivityResult(request.requestCode, pays ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** A paid purchase, owned until consumed. */
    public String buy(String packageName, String sku, String payload) throws Exception {
        String token = "token-" + (owned.size() + 1) + "-" + System.nanoTime();
        String json = new JSONObject().put("orderId", "order-" + token).put("packageName", packageName)
                .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("developerPayload", payload).put("purchaseToken", token).toString();
        owned.put(token, json);
        WebService.recordStorePurchase(token, sku);
        return json;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned.values()));
        ArrayList<String> signatures = new ArrayList<String>();
        for (int i = 0; i < owned.size(); i++) signatures.add("stand-in signature");
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /** 8: not owned. */
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) == null ? 8 : 0;
    }
}
