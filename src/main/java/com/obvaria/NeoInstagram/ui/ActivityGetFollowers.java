/*
 * Lets a user pick one of six follower packages and place an order for it. onCreate wires the six
 * package boxes and the submit button to onClick. When a network is available it also starts a
 * cost fetch through FollowerCostController, and it fixes the target user id, name and follower
 * count from the launch extras or from ApplicationLoader. A box click stores its position in
 * selectedIndex and recolours the boxes, and submit posts SubmitOrderDialogRunnable.
 * validateAndSubmit compares the getSecretCode() value with ApplicationLoader.followerCosts before
 * FollowerOrderSubmitter sends the order. Dialogs and cost text are posted to
 * ApplicationLoader.handler as runnables that each receive this activity.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.FollowerCostController;
import com.obvaria.NeoInstagram.lib.FollowerOrderSubmitter;
import com.obvaria.NeoInstagram.lib.ShowcaseTour;
import com.obvaria.NeoInstagram.lib.ToastHelper;

/**
 * Screen where a follower package is picked and ordered. The index of the chosen box is used for
 * followerCounts and for the balance check against ApplicationLoader.followerCosts.
 */
public class ActivityGetFollowers extends ActivityEnhanced implements View.OnClickListener
{

    /**
     * -1 until a box is tapped, then 0..5, matching the box order 100..2000 and the positions in
     * followerCounts and ApplicationLoader.followerCosts. It is package-private, so other classes
     * in this package can read it.
     */
    int selectedIndex = -1;

    /**
     * Follower amount per package, indexed by selectedIndex. For example, tapping the 1000 box
     * sets index 4, so 1000 is passed to FollowerOrderSubmitter.
     */
    private int[] followerCounts =
            new int[] {100,
                    200,
                    300,
                    500,
                    1000,
                    2000};

    /**
     * Order target, set once in onCreate in every branch and passed unchanged to
     * FollowerOrderSubmitter.
     */
    private String userId = null;
    private String userName = null;
    /**
     * Follower count sent with the order. It is 0 when the extras name the user but lack
     * "followed_by".
     */
    private int followedByCount = 0; 
    private LinearLayout option100Box;
    private LinearLayout option200Box;
    private LinearLayout option300Box;
    private LinearLayout option500Box;
    private LinearLayout option1000Box;
    private LinearLayout option2000Box;
    /**
     * Price labels, one per box, looked up in onCreate. Unlike the boxes they are package-private,
     * so other classes in this package can set their text.
     */
    TextView price100View;
    TextView price200View;
    TextView price300View;
    TextView price500View;
    TextView price1000View;
    TextView price2000View;
    /**
     * Stays null if setupActionBar throws before reaching this lookup.
     */
    TextView userCoinsView;

    /**
     * Replaces the action bar with the include_actionbar layout, which shows the coin figure,
     * title and icon. Any exception, including a null from getActionBar(), is caught and ignored,
     * so onCreate carries on either way.
     */
    private void setupActionBar()
    {
        try
    	{
        	ActionBar actionBar = getActionBar();
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            
            View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);

            userCoinsView= (TextView) v.findViewById(R.id.txtUserCoins);
            // Shows the getSecretCode() value at creation time. A successful order replaces it later.
            userCoinsView.setText(ApplicationLoader.getSecretCode()+ "");
            userCoinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            TextView title = (TextView) v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.titleGetFollowers);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            ImageView icon = (ImageView) v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_main_get_follower_white);

            // MATCH_PARENT width with right and centre-vertical gravity lets the custom view span
            // the whole bar.
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            actionBar.setCustomView(v, params);
    	}
    	catch(NullPointerException e){}
    	catch(Exception e){}
    }

    /**
     * Called only from onCreate when a network is available. FollowersCallback is given this
     * activity, so whatever it receives can be passed back here.
     */
    private void loadCosts() {
        FollowersCallback callback = new FollowersCallback(this);
        FollowerCostController controller = new FollowerCostController(this, callback);
        controller.fetchCost();
    }

    /**
     * Only posts the price update. UpdateFollowerCostTextRunnable runs later on
     * ApplicationLoader.handler's thread, not inside this call.
     */
    final void showCosts() {
        Runnable myRunnable= new UpdateFollowerCostTextRunnable(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    /**
     * Builds a one-step showcase that points at the llGetFollower view, using the application
     * context together with this activity.
     */
    final void showHelp() {
        Context con = ApplicationLoader.context;
        ShowcaseTour sc = new ShowcaseTour(con,this, null);
        sc.addStep(R.id.llGetFollower, R.string.help_get_follower_title, R.string.help_get_follower_desc, R.style.CustomShowcaseTheme2,
                RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
        sc.startTour();
    }

    /**
     * Reached from submit only when selectedIndex >= 0. It posts SubmitOrderDialogRunnable instead
     * of ordering directly.
     */
    private void submitOrder() {
        Runnable myRunnable= new SubmitOrderDialogRunnable(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    /**
     * Precondition: selectedIndex is 0..5, because -1 makes the followerCosts lookup throw
     * ArrayIndexOutOfBoundsException. The balance is checked before the network, so a low balance
     * shows the not-enough dialog even when offline.
     */
    final void validateAndSubmit() {
        // For example, a value of 250 against followerCosts[2] of 300 gives 250 < 300, so the
        // not-enough dialog is posted and nothing is sent.
        if (ApplicationLoader.getSecretCode() < ApplicationLoader.followerCosts[selectedIndex]) {
            showNotEnoughCoins();
        }else {
            // The network check uses ApplicationLoader.currentActivity rather than this, so it
            // depends on that field being set.
            if (AppUtils.isNetworkAvailable(ApplicationLoader.currentActivity)) {
                sendFollowOrder();
            } else {
                ToastHelper.showToast(R.string.networkNotConnect, 2, false);
            }
        }
    }

    /**
     * selectedIndex picks both the amount sent here and the cost checked in validateAndSubmit. The
     * two stay in step only while followerCounts and followerCosts keep the same order.
     */
    private void sendFollowOrder() {
        OrderCallback callback = new OrderCallback(this);
        FollowerOrderSubmitter controller = new FollowerOrderSubmitter(this, callback, followerCounts[selectedIndex], userId, userName, followedByCount);
        controller.start();
    }

    /**
     * Like the other show methods, this only posts a runnable, and the dialog appears once the
     * handler runs it.
     */
    final void showUserBlockedDialog() {
        Runnable myRunnable= new UserBlockedDialogRunnable(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    final void showOrderRunningDialog() {
        Runnable myRunnable= new OrderRunningDialogRunnable(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    final void showNotEnoughCoins() {
        Runnable myRunnable= new FollowersErrorDialogRunnable(this);
        ApplicationLoader.handler.post(myRunnable);
    }

    /**
     * For 0..5 this paints exactly one box green and the other five blue, and all six blue while
     * selectedIndex is -1. For example, index 3 turns only option500Box green.
     */
    final void updatePackageSelection() {
        if(selectedIndex == 0)
            option100Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option100Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 1)
            option200Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option200Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 2)
            option300Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option300Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 3)
            option500Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option500Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 4)
            option1000Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option1000Box.setBackgroundResource(R.drawable.blue_dark_box_normal);

        if(selectedIndex == 5)
            option2000Box.setBackgroundResource(R.drawable.green_middle_box_normal);
        else
            option2000Box.setBackgroundResource(R.drawable.blue_dark_box_normal);
    }

    @Override
    public void onClick(View v) {
        // The cases are not in index order. Each one sets the index of its box's amount in
        // followerCounts; for example, llGet300Followers sets 2.
        switch (v.getId()){
            case R.id.llGet300Followers:
                selectedIndex = 2;

                updatePackageSelection();

                break;
            case R.id.llGet200Followers:
                selectedIndex = 1;

                updatePackageSelection();

                break;
            case R.id.llGet100Followers:
                selectedIndex = 0;

                updatePackageSelection();

                break;
            case R.id.llGet2000Followers:
                selectedIndex = 5;

                updatePackageSelection();

                break;
            case R.id.llGet1000Followers:
                selectedIndex = 4;

                updatePackageSelection();

                break;
            case R.id.llGet500Followers:
                selectedIndex = 3;

                updatePackageSelection();

                break;

            case R.id.txtGetFollowersSubmit:
                // Without a chosen package only a toast appears, which keeps -1 away from the
                // array lookups in validateAndSubmit and sendFollowOrder.
                if (selectedIndex >= 0) {
                    submitOrder();
                } else {
                    ToastHelper.showToast(R.string.errSubmitOrder, 2, false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below needs this layout to be set first. Listeners are attached only
        // after all six box fields are assigned.
        setContentView(R.layout.activity_get_followers);
        setupActionBar();

        option100Box = (LinearLayout) findViewById(R.id.llGet100Followers);
        option200Box = (LinearLayout) findViewById(R.id.llGet200Followers);
        option300Box = (LinearLayout) findViewById(R.id.llGet300Followers);
        option500Box = (LinearLayout) findViewById(R.id.llGet500Followers);
        option1000Box = (LinearLayout) findViewById(R.id.llGet1000Followers);
        option2000Box = (LinearLayout) findViewById(R.id.llGet2000Followers);

        price100View = (TextView) findViewById(R.id.txtHazinehFollow100);
        price200View = (TextView) findViewById(R.id.txtHazinehFollow200);
        price300View = (TextView) findViewById(R.id.txtHazinehFollow300);
        price500View = (TextView) findViewById(R.id.txtHazinehFollow500);
        price1000View = (TextView) findViewById(R.id.txtHazinehFollow1000);
        price2000View = (TextView) findViewById(R.id.txtHazinehFollow2000);

        option100Box.setOnClickListener(this);
        option200Box.setOnClickListener(this);
        option300Box.setOnClickListener(this);
        option500Box.setOnClickListener(this);
        option1000Box.setOnClickListener(this);
        option2000Box.setOnClickListener(this);

        findViewById(R.id.txtGetFollowersSubmit).setOnClickListener(this);

        // If offline at start, the toast is shown and this class makes no later cost request.
        if (AppUtils.isNetworkAvailable(this)) {
            loadCosts();
        } else {
            ToastHelper.showToast(R.string.networkNotConnect, 2, false);
        }

        Bundle b = getIntent().getExtras();

        // The target user name may come from the extras; otherwise the stored account is used
        if(b != null) {

            // The "userid" extra is only tested for presence; userId still comes from
            // ApplicationLoader in every branch.
            if (b.containsKey("userid") && b.containsKey("username")) {
                userId = "" + ApplicationLoader.getUserId();
                userName = b.getString("username");

                // getInt would also return 0 for a missing key, and the else makes that explicit.
                if (b.containsKey("followed_by"))
                    followedByCount = b.getInt("followed_by");
                else
                    followedByCount = 0;
            } else {
                userId = "" + ApplicationLoader.getUserId();
                userName = "" + ApplicationLoader.getUserName();
                // Without a usable name in the extras, the count comes from
                // ApplicationLoader.followedByCount.
                followedByCount = ApplicationLoader.followedByCount;
            }

        }else {
            // With no extras at all, the values are the same as in the fallback branch above.
            userId = "" + ApplicationLoader.getUserId();
            userName = "" + ApplicationLoader.getUserName();
            followedByCount = ApplicationLoader.followedByCount;
        }
    }
}
