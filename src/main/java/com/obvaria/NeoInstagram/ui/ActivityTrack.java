/*
 * Order tracking screen. loadOrders clears the static orders list and starts a
 * DelayedOrdersRequest whose TrackResultCallback receives the outcome, while showNoOrders and
 * showNetworkError post runnables to the shared handler to switch layouts. Item clicks go to
 * TrackItemClickListener, and the private and canceled dialogs each pair a close button with a
 * second action listener. updateOrderStatus starts a RecheckUserOrderController with the limit and
 * offset held in orderInfo.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.DelayedOrdersRequest;
import com.obvaria.NeoInstagram.lib.RecheckUserOrderController;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.model.Pagination;
import com.obvaria.NeoInstagram.ui.adapter.OrderAdapter;
import com.obvaria.NeoInstagram.view.CustomDialog;

import java.util.ArrayList;

public class ActivityTrack extends ActivityEnhanced implements View.OnClickListener {
	ArrayAdapter adapter = null;
	/**
	 * Read by updateOrderStatus for limit and offset; nothing in this class assigns it, so a call
	 * made while it is still null throws NullPointerException.
	 */
	Pagination orderInfo;
	int orderIndex;
	LinearLayout loadingLayout;
	LinearLayout listLayout;
	LinearLayout noOrderLayout;
    LinearLayout reloadLayout;
    private TextView coinsView;
	/**
	 * Static and shared with the OrderAdapter built in onCreate; each loadOrders call empties it
	 * first.
	 */
	static ArrayList orders = new ArrayList();
	private ListView ordersList;
	/**
	 * The dialog argument is not used in the body; the recheck result is delivered to
	 * TrackResendCallback.
	 */
	final void updateOrderStatus(CustomDialog dialog) {
	    if (ApplicationLoader.debugMode) {
            Log.i("updateOrderStatus", "Start");
        }
        TrackResendCallback callback = new TrackResendCallback(this);
        new RecheckUserOrderController(this, callback, ApplicationLoader.getUserId(), orderInfo.limit, orderInfo.offset).start();
	}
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
	        titleView.setText(R.string.main_track);
	        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	        // set image
	        ImageView imageView = (ImageView)customActionBar.findViewById(R.id.imgActionbarIcon);
	        imageView.setImageResource(R.drawable.ic_track_white);
	        // attach custom view
	        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
	                                               LayoutParams.WRAP_CONTENT,
	                                               Gravity.CENTER_VERTICAL + Gravity.RIGHT);
	        actionBarTop.setCustomView(customActionBar, params);
	    } catch (NullPointerException e) {
	    } catch (Exception e){
	    }
	}
	final void showCanceledDialog() {
	    CustomDialog dialog = new CustomDialog(this, R.style.DialogAnimation);
        dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.track_order_canceled));
        dialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.track_dialog_close));
        dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.main_contact));
        dialog.confirmButton.setOnClickListener(new TrackDialogDismissListener(this, dialog));
        dialog.cancelButton.setOnClickListener(new TrackConusDialogListener(this, dialog));
        dialog.show();
	}
	final void showPrivateDialog() {
	    CustomDialog dialog = new CustomDialog(this, R.style.DialogAnimation);
	    dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.track_order_private));
	    dialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.track_dialog_close));
	    dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.track_dialog_resend));
	    dialog.confirmButton.setOnClickListener(new TrackDialogCloseListener(this, dialog));
	    dialog.cancelButton.setOnClickListener(new TrackDialogConfirmListener(this, dialog));
	    dialog.show();
	}
	final void showNetworkError() {
	    // Posted to the shared handler so the layout switch runs on that handler's thread even
	    // when the caller runs elsewhere, such as a request callback.
	    ApplicationLoader.handler.post(new TrackShowReloadRunnable(this));
	}
	private void loadOrders() {
	    if (ApplicationLoader.debugMode) {
	        Log.i("getOrderList", "Start");
	    }
	    // Clearing before the request stops a reload from appending duplicate orders, but the
	    // adapter is not notified here.
	    orders.clear();
	    TrackResultCallback callback = new TrackResultCallback(this);
	    new DelayedOrdersRequest(callback, ApplicationLoader.getUserId()).start();
	}
	final void showNoOrders() {
	    ApplicationLoader.handler.post(new TrackShowNoOrdersRunnable(this));
	}
	@Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Reload hides the list and reload layouts and shows loading before fetching again;
            // the no-order layout is not changed here.
            case R.id.LLReload:
            	listLayout.setVisibility(View.GONE);
            	reloadLayout.setVisibility(View.GONE);
            	loadingLayout.setVisibility(View.VISIBLE);
                loadOrders();
                break;
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_track);
	    setupActionBar();
	    loadingLayout = (LinearLayout)findViewById(R.id.LLLoading);
	    listLayout = (LinearLayout)findViewById(R.id.LLList);
	    noOrderLayout = (LinearLayout)findViewById(R.id.LLNoOrder);
	    reloadLayout = (LinearLayout)findViewById(R.id.LLReload);
	    reloadLayout.setOnClickListener(this);
	    ordersList = (ListView)findViewById(R.id.lvOrders);
	    // The adapter wraps the same static list that loadOrders and its callback fill, so the
	    // list view shows whatever the callback adds.
	    adapter = new OrderAdapter(orders);
	    ordersList.setAdapter(adapter);
	    ordersList.setOnItemClickListener(new TrackItemClickListener(this));
	    // When offline, no request starts; a toast appears and showNetworkError switches to the
	    // reload layout so the user can retry.
	    if (AppUtils.isNetworkAvailable(ApplicationLoader.currentActivity)) {
	        loadOrders();
	    } else {
	        ToastHelper.showToast(R.string.networkNotConnect, 2, false);
	        showNetworkError();
	    }
	}
}
