package com.obvaria.NeoInstagram.billing;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The calls BillingHelper makes on the Bazaar store's billing service. Bundles carry RESPONSE_CODE
 * and, for a buy, BUY_INTENT (a PendingIntent), for owned purchases INAPP_PURCHASE_DATA_LIST and
 * INAPP_DATA_SIGNATURE_LIST. The service's binder hands this interface out under DESCRIPTOR.
 */
public interface BazaarBillingService extends IInterface {
    String STORE_PACKAGE = "com.farsitel.bazaar";
    String BIND_ACTION = STORE_PACKAGE + ".billing.BIND";
    String DESCRIPTOR = "com.obvaria.NeoInstagram.billing.BazaarBillingService";

    int isBillingSupported(String packageName);

    Bundle getBuyIntent(String packageName, String sku, String developerPayload);

    Bundle getPurchases(String packageName);

    int consumePurchase(String packageName, String purchaseToken);
}
