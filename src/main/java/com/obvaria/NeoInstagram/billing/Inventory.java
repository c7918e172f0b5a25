/*
 * Holds the owned purchases keyed by SKU, filled by BillingHelper.queryInventory; a later entry
 * with the same SKU replaces the earlier one.
 */
package com.obvaria.NeoInstagram.billing;

import java.util.HashMap;

/**
 * The purchases the store reports as owned, by SKU.
 */
public class Inventory {
    HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    /**
     * null when the SKU is not owned.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
