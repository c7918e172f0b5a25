/*
 * Runs the login screen. On creation it either starts login at once or shows the main menu,
 * depending on the stored session user id and the application-wide user id. startLogin builds a
 * login URL from the server URL, a user id and the package version code, then opens it in a
 * LoginDialog whose LoginResponseListener receives the answer. That listener and the posted helper
 * tasks call back into the package-private methods here to show the menu, show the update or
 * message dialogs, or open the home screen. Back presses and menu display go through the shared
 * ApplicationLoader handler instead of acting directly.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.api.LoginDialog;
import com.obvaria.NeoInstagram.api.SessionStore;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.view.CustomDialog;

public class ActivityLogin extends Activity implements View.OnClickListener {

    private LoginDialog loginDialog;
    /**
     * Created in onCreate before any call to startLogin, which reads it on every login attempt.
     */
    private SessionStore session;

    /**
     * Posts instead of calling directly, so the menu appears on the handler's thread after
     * the current callback returns.
     */
    final void showMainMenu() {
        ApplicationLoader.handler.post(new ShowLoginMenuTask(this));
    }

    private void startLogin() {
        // Without a network only a toast is shown; the menu stays as it was and no dialog is
        // built.
        if (AppUtils.isNetworkAvailable(this)) {
            findViewById(R.id.llMainMenus).setVisibility(View.INVISIBLE);
            LoginResponseListener loginResponseListener = new LoginResponseListener(this);
            // Stays 0 when the package lookup throws, so the URL then carries version=0.
            int versionNumber = 0;
            try {
                versionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {

            } catch (Exception e) {

            }
            // A stored session id takes priority and also adds the value of getSecretCode as coin,
            // for example userid=42&coin=<code>&version=7. With no session id, the application
            // user id is sent with no coin parameter.
            if (session.getUserId() != null) {
                if (!session.getUserId().equals("0")) {
                    loginDialog = new LoginDialog(
                            this,
                            ApplicationLoader.getServerUrl() + "/login/index/?userid=" + session.getUserId()
                                + "&coin=" + ApplicationLoader.getSecretCode()
                                + "&version=" + versionNumber, loginResponseListener);
                }
            } else {
                loginDialog = new LoginDialog(
                        this,
                        ApplicationLoader.getServerUrl() + "/login/index/?userid=" + ApplicationLoader.getUserId()
                            + "&version=" + versionNumber, loginResponseListener);
            }
            loginDialog.show();
        } else {
            ToastHelper.showToast(R.string.networkNotConnect, 2, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen; it queues an exit dialog on the handler.
        ApplicationLoader.handler.post(new ShowLoginExitDialog(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.LLLoginLoginToInsta:
                startLogin();
                break;
            case R.id.LLLoginAboutApp:
                intent = new Intent(this, ActivityPages.class);
                intent.putExtra("currentPage", "help_app");
                intent.putExtra("showInWebView", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        findViewById(R.id.LLLoginLoginToInsta).setOnClickListener(this);
        findViewById(R.id.LLLoginAboutApp).setOnClickListener(this);
        session = new SessionStore(ApplicationLoader.context);

        // A session id other than "0" logs in at once. A session id of "0" leaves the menu as the
        // layout defines it. With no session id, the application user id decides: "0" shows the
        // menu, and any other value logs in.
        if (session.getUserId() != null) {
            if (!session.getUserId().equals("0")) {
                startLogin();
            }
        } else {
            if (ApplicationLoader.getUserId().equals("0")) {
                findViewById(R.id.llMainMenus).setVisibility(View.VISIBLE);
            } else {
                startLogin();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs in onPause, so the slide animation applies to the transition that takes the user
        // away from this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so the current activity is already recorded while the resume
        // runs.
        ApplicationLoader.currentActivity = this;
        super.onResume();
    }

    /**
     * Forwards the int extra mId only when the launching intent had it. finish() removes the login
     * screen so Back from home does not return here.
     */
    final void openHome() {
        Bundle extras = getIntent().getExtras();
        Intent intent = new Intent(this, ActivityHome.class);
        if ((extras != null) && (extras.containsKey("mId"))) {
            intent.putExtra("mId", extras.getInt("mId"));
        }
        startActivity(intent);
        finish();
    }

    /**
     * States 2 and 3 show Update and Not now. State 4 shows only Exit, because texttitleSecond
     * stays null and the cancel button is hidden. Any other state leaves every text null. The
     * dialog cannot be cancelled, so only its buttons close it, and both button listeners receive
     * the state.
     */
    final void showUpdateDialog(int state) {
        String title = null;
        String texttitle = null;
        String texttitleSecond = null;

        CustomDialog dialog = new CustomDialog(this, R.style.DialogAnimation);
        if (state == 2) {
            title = AppUtils.getStringById(R.string.normalUpdate);
            texttitle = AppUtils.getStringById(R.string.Update);
            texttitleSecond = AppUtils.getStringById(R.string.notNow);
        } else if (state == 3) {
            title = AppUtils.getStringById(R.string.forceUpdate);
            texttitle = AppUtils.getStringById(R.string.Update);
            texttitleSecond = AppUtils.getStringById(R.string.notNow);
        } else if (state == 4) {
            title = AppUtils.getStringById(R.string.forceClose);
            texttitle = AppUtils.getStringById(R.string.exit);
        }
        dialog.messageText.setText(title);
        dialog.confirmButton.setText(texttitle);
        if (!AppUtils.isBlank(texttitleSecond)) {
            dialog.cancelButton.setText(texttitleSecond);
        } else {
            dialog.cancelButton.setVisibility(View.GONE);
        }
        dialog.setCancelable(false);
        dialog.confirmButton.setOnClickListener(new LoginMarketButtonListener(this, state));
        dialog.cancelButton.setOnClickListener(new LoginActionDialogListener(this, dialog, state));
        dialog.show();
    }

    /**
     * Shows one OK button with the cancel button hidden; dismissal goes through
     * LoginExitDialogListener.
     */
    final void showMessageDialog(String message) {
        CustomDialog dialog = new CustomDialog(this, R.style.DialogAnimation);
        dialog.messageText.setText(message);
        dialog.confirmButton.setText(AppUtils.getStringById(R.string.ok));
        dialog.cancelButton.setVisibility(View.GONE);
        dialog.setCancelable(false);
        dialog.confirmButton.setOnClickListener(new LoginExitDialogListener(this, dialog));
        dialog.show();
    }
}
