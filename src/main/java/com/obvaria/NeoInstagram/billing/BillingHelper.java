/*
 * Wraps the bound billing service in a callback style. startSetup binds to the service and reports
 * support through SetupListener. After that, launchPurchaseFlow, queryInventory and consume call
 * the service directly and hand an OperationResult to their listeners. A purchase spans two calls:
 * launchPurchaseFlow saves the listener and request code, and handleActivityResult uses them and
 * clears them, so only one purchase is pending at a time. service is null until the connection
 * arrives and again after dispose, so the later calls belong after a successful setup.
 */
package com.obvaria.NeoInstagram.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * Binds to the Bazaar store's billing service (in-app billing v3) and runs set-up, the purchase flow,
 * inventory queries and consumption. Listeners are called on the thread that made the call.
 */
public class BillingHelper implements ServiceConnection {
    /**
     * Restricting the bind intent to this package means only the store app's service can answer.
     */
    static final String STORE_PACKAGE = "com.farsitel.bazaar";
    static final String BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    static final int API_VERSION = 3;
    static final String ITEM_TYPE = "inapp";

    public interface SetupListener {
        void onSetupFinished(OperationResult result);
    }

    Context context;
    IInAppBillingService service;
    SetupListener setupListener;
    /**
     * Records whether bindService succeeded. dispose unbinds only in that case, because unbinding
     * a connection that was never registered throws.
     */
    boolean bound = false;
    PurchaseListener purchaseListener;
    int purchaseRequestCode;

    public BillingHelper(Context context) {
        // Keeps the application context so the binding does not hold the activity that created the
        // helper.
        this.context = context.getApplicationContext();
    }

    /**
     * Fails at once when no installed package offers the store's billing service.
     */
    public void startSetup(SetupListener listener) {
        setupListener = listener;
        Intent intent = new Intent(BIND_ACTION);
        intent.setPackage(STORE_PACKAGE);
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            listener.onSetupFinished(new OperationResult(OperationResult.BILLING_UNAVAILABLE, "Bazaar missing"));
        } else {
            // Setup finishes only in onServiceConnected, so the listener hears nothing until the
            // service actually connects.
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = IInAppBillingService.Stub.asInterface(binder);
        // This default, BILLING_UNAVAILABLE (3), stands when asInterface yields no service.
        int response = OperationResult.BILLING_UNAVAILABLE;
        try {
            if (service != null) {
                // The store's answer becomes the result code as it is; 0 means managed items are
                // supported at API version 3.
                response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE);
            }
        } catch (RemoteException e) {
            response = OperationResult.ERROR;
        }
        setupListener.onSetupFinished(new OperationResult(response, "Billing set-up"));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the reference is dropped. bound stays true, so dispose still unbinds.
        service = null;
    }

    public void dispose() {
        if (bound) {
            context.unbindService(this);
        }
        bound = false;
        service = null;
    }

    /**
     * The result arrives in the activity's onActivityResult, which must pass it to
     * handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener, String payload) {
        int response;
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE, payload);
            response = buy.getInt("RESPONSE_CODE");
            // Only an OK code saves the listener and request code and starts the store's screen.
            // Any other code falls through and is reported as a failure at once.
            if (response == OperationResult.OK) {
                purchaseListener = listener;
                purchaseRequestCode = requestCode;
                PendingIntent intent = buy.getParcelable("BUY_INTENT");
                activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
        } catch (Exception e) {
            // An exception, such as a missing buy intent, clears any pending listener so a stray
            // result is not delivered.
            purchaseListener = null;
            response = OperationResult.ERROR;
        }
        listener.onPurchaseFinished(new OperationResult(response, "Buy intent"), null);
    }

    /**
     * false when the result is not the purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This check runs before any state changes, so results for other requests pass through
        // untouched.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        PurchaseListener listener = purchaseListener;
        // The listener is cleared before the callback, so a repeated result with the same request
        // code returns false.
        purchaseListener = null;
        // Starting code: a cancelled screen gives USER_CANCELED (1), and anything else gives ERROR
        // (6) until the data proves success.
        int response = resultCode == Activity.RESULT_CANCELED ? OperationResult.USER_CANCELED : OperationResult.ERROR;
        Purchase purchase = null;
        // Success needs all three of RESULT_OK, an intent, and RESPONSE_CODE 0 inside it. For
        // example, RESULT_OK with RESPONSE_CODE 1 stays ERROR.
        if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", OperationResult.ERROR) == OperationResult.OK) {
            try {
                // If the JSON fails to parse, the response stays ERROR and purchase stays null.
                purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"), null);
                response = OperationResult.OK;
            } catch (Exception e) {
            }
        }
        listener.onPurchaseFinished(new OperationResult(response, "Purchase"), purchase);
        return true;
    }

    public void queryInventory(InventoryListener listener) {
        Inventory inventory = new Inventory();
        int response;
        try {
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE, null);
            response = owned.getInt("RESPONSE_CODE");
            if (response == OperationResult.OK) {
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The two lists are paired by index: entry i of the data is signed by entry i of
                // the signatures.
                for (int i = 0; i < data.size(); i++) {
                    Purchase purchase = new Purchase(data.get(i), signatures.get(i), null);
                    // Purchases are keyed by SKU, so a later purchase with the same productId
                    // replaces an earlier one.
                    inventory.purchases.put(purchase.getSku(), purchase);
                }
            }
        } catch (Exception e) {
            // Any failure reports ERROR, yet the inventory still holds whatever purchases were
            // read before it.
            response = OperationResult.ERROR;
        }
        listener.onInventoryQueried(new OperationResult(response, "Inventory"), inventory);
    }

    public void consume(Purchase purchase, ConsumeFinishedListener listener) {
        int response;
        try {
            // Consumption is keyed by the purchase token, not the SKU.
            response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
        } catch (RemoteException e) {
            response = OperationResult.ERROR;
        }
        listener.onConsumeFinished(purchase, new OperationResult(response, "Consume"));
    }
}
