/*
 * Consume callback that walks ActivityCafebazaar's SKU list one inventory query at a time. The
 * activity's attemptCount is the shared cursor, and each query reports back through the activity's
 * setupListener.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.billing.ConsumeFinishedListener;
import com.obvaria.NeoInstagram.billing.OperationResult;
import com.obvaria.NeoInstagram.billing.Purchase;

class ConsumeNextSkuListener implements ConsumeFinishedListener {
    final ActivityCafebazaar activity;

    ConsumeNextSkuListener(ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, OperationResult result) {
        // The walk moves on whether or not consumption succeeded.
        if (result.isSuccess()) {
        }
        // With three SKUs, the first two consumes raise the count to 1 and 2 and query again; the
        // third raises it to 3, and since 3 is not below 3 the activity finishes.
        activity.attemptCount++;
        // While SKUs remain, query the next one. After the last, report true and finish.
        if (activity.attemptCount < ActivityCafebazaar.skus.size()) {
            ActivityCafebazaar.billingHelper.queryInventory(activity.setupListener);
        } else {
            // Set before finishWithResult so that it reads true.
            activity.purchaseResult = true;
            activity.finishWithResult();
        }
    }
}
