/*
 * Receives an inventory query's result; the inventory is passed even when the query failed.
 */
package com.obvaria.NeoInstagram.billing;

public interface InventoryListener {
    void onInventoryQueried(OperationResult result, Inventory inventory);
}
