/*
 * Switches the contact screen to its reload state. It sets all three layouts so that neither the
 * list nor the loading view stays visible.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class ContactLoadingHideRunnable implements Runnable {
    final ActivityReadContact contact;
    ContactLoadingHideRunnable(ActivityReadContact contact){
        this.contact = contact;
    }
    @Override
    public void run() {
        contact.listLayout.setVisibility(View.GONE);
        contact.loadingLayout.setVisibility(View.GONE);
        contact.reloadLayout.setVisibility(View.VISIBLE);
    }
}
