/*
 * Ends the login dialog on one of two events: an address containing "appstatus=", or a load error.
 * In both cases the dialog closes before the listener is told.
 */
package com.obvaria.NeoInstagram.api;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the login dialog's pages: the address holding "appstatus=" is the one
 * LoginResponseListener splits into the account's values.
 */
class LoginWebViewClient extends WebViewClient {
    final LoginDialog dialog;

    LoginWebViewClient(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every other address itself.
        if (!url.contains("appstatus=")) {
            return false;
        }
        dialog.dismiss();
        dialog.listener.onStatus(url);
        // Returning true stops the WebView from loading the status address.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        dialog.dismiss();
        dialog.listener.onWarning(description);
    }
}
