/*
 * Coin shop screen where six pack layouts map to selectedPack indices 0 to 5. A tap on a pack runs
 * purchaseSelectedPack, which highlights that pack and starts the purchase activity with the index
 * under request code 2; onActivityResult then refreshes coins through the shared handler. onCreate
 * attaches no click listeners when the signature check fails, and sets canPurchase false when the
 * store app is missing or the network is down. A free-coin rating flow keeps its progress in
 * ApplicationLoader.ratingStatus as encrypted markers mirrored to preferences, and onResume
 * submits a rating check once the marker written after opening the store page is present.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AesCrypto;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ShowcaseTour;
import com.obvaria.NeoInstagram.lib.SubmitRateController;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.view.CustomDialog;

public class ActivityShop extends ActivityEnhanced implements View.OnClickListener{
	TextView freeCoinButton;
    TextView coinsView;
	private TextView clearDataButton;
	private LinearLayout pack100Layout;
	private LinearLayout pack200Layout;
	private LinearLayout pack600Layout;
	private LinearLayout pack1200Layout;
	private LinearLayout pack2500Layout;
	private LinearLayout pack3800Layout;
	/**
	 * -1 means no pack chosen yet; onClick sets 0 to 5 in the same order as coinPrices.
	 */
	int selectedPack = -1;
	/**
	 * Cleared in onCreate when the store app is missing or the network is unavailable; nothing
	 * here sets it back to true, so that state lasts for this activity instance.
	 */
	private Boolean canPurchase = true;
	/**
	 * Indexed by selectedPack, e.g. index 2 gives 600 and index 5 gives 3800.
	 */
	static int[] coinPrices = {100, 200, 600, 1200, 2500, 3800};
	private void setupActionBar() {
		try {
	        ActionBar actionBarTop = getActionBar();
	        actionBarTop.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	        actionBarTop.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
	        View customActionBar = getLayoutInflater().inflate(R.layout.include_actionbar, null);
	        // set texts
	        coinsView = (TextView)customActionBar.findViewById(R.id.txtUserCoins);
	        coinsView.setText(ApplicationLoader.getSecretCode() + "");
	        coinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
	        TextView titleView = (TextView)customActionBar.findViewById(R.id.txtActionBarTitle);
	        titleView.setText(R.string.titleShop);
	        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	        // set image
	        ImageView imageView = (ImageView)customActionBar.findViewById(R.id.imgActionbarIcon);
	        imageView.setImageResource(R.drawable.ic_main_shop_white);
	        // attach custom view
	        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
	                                               LayoutParams.WRAP_CONTENT,
	                                               Gravity.CENTER_VERTICAL + Gravity.RIGHT);
	        actionBarTop.setCustomView(customActionBar, params);
	    } catch (NullPointerException e) {
	    } catch (Exception e){
	    }
	}
	/**
	 * Builds a one-step tour that points at the package list. Any error is swallowed, so a failed
	 * tour leaves the shop usable.
	 */
	private void showHelpShowcase() {
    	 try {
			 ShowcaseTour help = new ShowcaseTour(ApplicationLoader.context, this, null);
		     help.addStep(R.id.llShopPackeges, R.string.help_shop_submit_title, R.string.help_shop_submit_desc, R.style.CustomShowcaseTheme2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
		     help.startTour();
    	 } catch (Exception e) {}
	    }
    /**
     * Each pack gets the green background only when its index equals selectedPack and the blue one
     * otherwise, so at most one pack is highlighted and none at -1. Then, when purchasing is
     * allowed, -1 brings a "select a pack" toast and any other index launches the purchase
     * activity; when purchasing is blocked, an error toast is shown.
     */
    final void purchaseSelectedPack() {
    	// update background color of buttons
    	if(selectedPack == 0){
    		pack100Layout.setBackgroundResource(R.drawable.green_middle_box_normal);
    	}else{
    		pack100Layout.setBackgroundResource(R.drawable.blue_dark_box_normal);
    	}
    	if(selectedPack == 1){
    		pack200Layout.setBackgroundResource(R.drawable.green_middle_box_normal);
    	}else{
    		pack200Layout.setBackgroundResource(R.drawable.blue_dark_box_normal);
    	}
    	if(selectedPack == 2){
    		pack600Layout.setBackgroundResource(R.drawable.green_middle_box_normal);
    	}else{
    		pack600Layout.setBackgroundResource(R.drawable.blue_dark_box_normal);
    	}
    	if(selectedPack == 3){
    		pack1200Layout.setBackgroundResource(R.drawable.green_middle_box_normal);
    	}else{
    		pack1200Layout.setBackgroundResource(R.drawable.blue_dark_box_normal);
    	}
    	if(selectedPack == 4){
    		pack2500Layout.setBackgroundResource(R.drawable.green_middle_box_normal);
    	}else{
    		pack2500Layout.setBackgroundResource(R.drawable.blue_dark_box_normal);
    	}
    	if(selectedPack == 5){
    		pack3800Layout.setBackgroundResource(R.drawable.green_middle_box_normal);
    	}else{
    		pack3800Layout.setBackgroundResource(R.drawable.blue_dark_box_normal);
    	}
    	// The only values set in this class are -1 to 5, so this check passes for all of them;
    	// only a larger index would skip the purchase step.
    	if (selectedPack <= 5) {
	    	if (canPurchase) {
	    		if (selectedPack == -1) {
	    			 ToastHelper.showToast(R.string.selectPack, 2, false);
	    		}else{
		    		// 0: pack100Coin - 1: pack200Coin - 2: pack600Coin - 3: pack1200Coin - 4: pack2500Coin - 5: pack3800Coin
		    		Intent bazaar = new Intent(this, ActivityCafebazaar.class);
		    		bazaar.putExtra("API_TYPE","Consumable");
		            bazaar.putExtra("SKU_INDEX",selectedPack);
		            // Request code 2 is the one onActivityResult matches to refresh the coin
		            // count.
		            startActivityForResult(bazaar, 2);
	    		}
	        } else {
	            ToastHelper.showToast(R.string.unknownError, 2, false);
	        }
    	}
    }
    private void refreshCoins() {
        // Posting to the shared handler runs the refresh on that handler's thread rather than
        // inside onActivityResult.
        ApplicationLoader.handler.post(new ShopPremiumRunnable(this));
    }
    /**
     * Stores the marker encrypted from "9845", both in memory and under the preference key.
     * onCreate and onClick compare against that marker to hide the free-coin button or show the
     * "rating done" toast. If encryption fails the exception is swallowed and the marker stays
     * unchanged.
     */
    final void storeRatingDone(){
        try{
        	ApplicationLoader.ratingStatus = AesCrypto.encryptText("http://app.example", "9845");
        	// The same preference key is written by openBazaarForRating, so the two methods
        	// overwrite each other's stored marker.
        	ApplicationLoader.editor.putString("14826b4e97496bf22fbd24dba72be3dff", ApplicationLoader.ratingStatus);
            ApplicationLoader.editor.commit();
        }catch(Exception e){
        }
    }
    private void showClearDataDialog(){
        CustomDialog dialog = new CustomDialog(this, R.style.DialogAnimation);
    	dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.clearDataDec));
		dialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.clearDataSubmit));
		dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.clearDataCancel));
		dialog.confirmButton.setOnClickListener(new ShopCafebazaarClickListener(this, dialog));
		dialog.cancelButton.setOnClickListener(new ShopDialogDismissClickListener(this, dialog));
		dialog.show();
    }
    /**
     * Confirm and cancel each get a listener built with this activity and the dialog, so either
     * listener can dismiss it.
     */
    private void showRatingDialog(){
        CustomDialog dialog = new CustomDialog(this, R.style.DialogAnimation);
    	dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.ratingDesc));
		dialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.rating));
		dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.notNow));
		dialog.confirmButton.setOnClickListener(new ShopDialogOkListener(this, dialog));
		dialog.cancelButton.setOnClickListener(new ShopDialogCancelListener(this, dialog));
		dialog.show();
    }
    /**
     * Static, and it works only through ApplicationLoader's context and current activity. The
     * network must be available and the store app must be installed; otherwise a toast explains
     * which check failed.
     */
    static void openBazaarForRating() {
        if (AppUtils.isNetworkAvailable(ApplicationLoader.currentActivity)) {
            if (AppUtils.isPackageInstalled(ApplicationLoader.context, "com.farsitel.bazaar")) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                // NEW_TASK is needed because the intent is started from the application context,
                // not from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    intent.setData(Uri.parse("bazaar://details?id=" + ApplicationLoader.context.getPackageName()));
                    ApplicationLoader.context.startActivity(intent);
                    // The marker moves from the value encrypted from "138" to the one from "17321"
                    // only after the store page has started. The comparison encrypts again each
                    // time, so it depends on encryptText giving the same output for the same
                    // input. A null ratingStatus throws here and is caught by the generic catch.
                    if(ApplicationLoader.ratingStatus.equals(AesCrypto.encryptText("http://app.example", "138"))){
                    	ApplicationLoader.ratingStatus = AesCrypto.encryptText("http://app.example", "17321");
                    	ApplicationLoader.editor.putString("14826b4e97496bf22fbd24dba72be3dff", (AesCrypto.encryptText("http://app.example", "17321")));
                        ApplicationLoader.editor.commit();
                    }
                } catch (ActivityNotFoundException anf) {
                } catch (Exception e){}
            } else {
                ToastHelper.showToast(R.string.bazaarInstall, 2, false);
            }
        } else {
            ToastHelper.showToast(R.string.networkNotConnect, 2, false);
        }
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 only shows a success toast. Request code 2 refreshes coins only when the
        // result is OK, data is non-null and resultForBack is true.
        if (requestCode == 3) {
	            if (resultCode == RESULT_OK) { // clear data succeeded
	                ToastHelper.showToast(R.string.clearDataSuccess, 2, true);
	            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // This unbraced if governs the next statement, so refreshCoins runs only when
                    // the extra is true.
                    if (data.getBooleanExtra("resultForBack", false))
                    refreshCoins();
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
    	// Each pack case stores its index and then purchases, so the highlight and the launched
    	// SKU always match the tapped layout.
    	switch(v.getId()) {
		    case R.id.llShop100Coin:
		        selectedPack = 0; // this is 100Coin
		        purchaseSelectedPack();
		        break;
		    case R.id.llShop200Coin:
		        selectedPack = 1; // this is 200Coin
		        purchaseSelectedPack();
		        break;
		    case R.id.llShop600Coin:
		        selectedPack = 2; // this is 600Coin
		        purchaseSelectedPack();
		        break;
		    case R.id.llShop1200Coin:
		        selectedPack = 3; // this is 1200Coin
		        purchaseSelectedPack();
		        break;
		    case R.id.llShop2500Coin:
		        selectedPack = 4; // this is 2500Coin
		        purchaseSelectedPack();
		        break;
		    case R.id.llShop3800Coin:
		        selectedPack = 5; // this is 3800Coin
		        purchaseSelectedPack();
		        break;
		    case R.id.txtClear:
		    	showClearDataDialog();
		        break;
		    case R.id.txtGetFreeCoin:
		    	try{
		        	// Once the "rating done" marker is stored, only a toast is shown; before that
		        	// the rating dialog opens. A null ratingStatus is caught here and its stack
		        	// trace is printed.
		        	if(ApplicationLoader.ratingStatus.equals((AesCrypto.encryptText("http://app.example", "9845")))){
		        		ToastHelper.showToast(R.string.ratingDone, 2, false);
		        	}else{
		        		showRatingDialog();
		        	}
				}catch(Exception ex){
					ex.printStackTrace();
				}
		        break;
    	}
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_shop);
	    setupActionBar();
	    freeCoinButton = (TextView)findViewById(R.id.txtGetFreeCoin);
	    try{
	    	// The click listener is attached only when the button is visible, so a rated user
	    	// cannot reach the free-coin flow from this screen.
	    	if(ApplicationLoader.ratingStatus.equals((AesCrypto.encryptText("http://app.example", "9845")))){
		   		freeCoinButton.setVisibility(View.GONE);
		    }else{
		   	   	freeCoinButton.setVisibility(View.VISIBLE);
		   	   	freeCoinButton.setOnClickListener(this);
		    }
	    }catch(Exception e){
	    }
	    clearDataButton = (TextView)findViewById(R.id.txtClear);
	    pack100Layout = (LinearLayout)findViewById(R.id.llShop100Coin);
	    pack200Layout = (LinearLayout)findViewById(R.id.llShop200Coin);
	    pack600Layout = (LinearLayout)findViewById(R.id.llShop600Coin);
	    pack1200Layout = (LinearLayout)findViewById(R.id.llShop1200Coin);
	    pack2500Layout = (LinearLayout)findViewById(R.id.llShop2500Coin);
	    pack3800Layout = (LinearLayout)findViewById(R.id.llShop3800Coin);
	    // When the signature check fails, no pack or clear-data listener is registered, so
	    // purchases cannot start even though canPurchase stays true.
	    if (!ApplicationLoader.isSignatureValid()) {
	        ToastHelper.showToast(R.string.checkSignatureError, Toast.LENGTH_LONG, false);
	    } else {
	        pack100Layout.setOnClickListener(this);
	        pack200Layout.setOnClickListener(this);
	        pack600Layout.setOnClickListener(this);
	        pack1200Layout.setOnClickListener(this);
	        pack2500Layout.setOnClickListener(this);
	        pack3800Layout.setOnClickListener(this);
	        clearDataButton.setOnClickListener(this);
	        findViewById(R.id.txtGetFollowersSubmit).setOnClickListener(this);
	        // The store app is checked before the network, so at most one of the two toasts
	        // appears.
	        if (!AppUtils.isPackageInstalled(ApplicationLoader.context, "com.farsitel.bazaar")) {
	            ToastHelper.showToast(R.string.bazaarInstall, 2, false);
	            canPurchase = false;
	        } else if (!AppUtils.isNetworkAvailable(this)) {
	            ToastHelper.showToast(R.string.networkNotConnect, 2, false);
	            canPurchase = false;
	        }
	    }
	    // HelpShop defaults to true, so the tour shows on the first visit. The flag is cleared and
	    // committed before the tour starts, so it never shows again, even if the tour throws.
	    if (ApplicationLoader.preferences.getBoolean("HelpShop", true)) {
	    	ApplicationLoader.editor.putBoolean("HelpShop", false);
	    	ApplicationLoader.editor.commit();
	        showHelpShowcase();
        }
	}

	@Override
	public void onResume() {
		// While the marker encrypted from "17321" is stored (set after the store page opened),
		// every resume submits a rating check whose result goes to ShopRateCallback. Errors are
		// swallowed so that super.onResume below always runs.
		try{
			if(ApplicationLoader.ratingStatus.equals((AesCrypto.encryptText("http://app.example", "17321")))){
				//check user rating
		        ShopRateCallback callback = new ShopRateCallback(this);
		        new SubmitRateController(this, callback, ApplicationLoader.getUserId()).submit();
			}
		}catch(Exception e){}
	    super.onResume();
	}
}
