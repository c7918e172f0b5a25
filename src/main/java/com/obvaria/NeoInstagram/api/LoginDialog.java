/*
 * Shows the login page in a dialog with no title bar and reports the outcome to one
 * StatusListener. Redirects and load errors reach the listener through LoginWebViewClient, and
 * backing out reaches it through cancel. The client holds this dialog and reads its listener field
 * only when a page event arrives.
 */
package com.obvaria.NeoInstagram.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvaria.NeoInstagram.listener.StatusListener;

/**
 * A dialog with a WebView on the service's login page. The address the page finally sends it on
 * to carries the account and goes to the listener's onStatus; a failed load goes to onWarning.
 */
public class LoginDialog extends Dialog {

    final StatusListener listener;
    /**
     * Built during field initialization, before the constructor sets listener. This works because
     * the client reads dialog.listener only later, when a page event fires.
     */
    public final WebViewClient webViewClient = new LoginWebViewClient(this);

    public LoginDialog(Activity activity, String url, StatusListener listener) {
        super(activity);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(activity);
        // JavaScript is switched on so the login page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        // The client is attached before loading starts, so it also sees a redirect from the very
        // first page.
        webView.loadUrl(url);
        setContentView(webView);
    }

    /**
     * Backing out of the page is a login that did not happen: the listener hears it as a warning,
     * so the login screen shows its menu again.
     */
    @Override
    public void cancel() {
        super.cancel();
        listener.onWarning("canceled");
    }
}
