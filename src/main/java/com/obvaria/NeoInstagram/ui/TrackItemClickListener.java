/*
 * Reacts to a tap on a tracked order. It stores the row index and its Pagination object in the
 * activity, where TrackResendSuccessRunnable later reads them, and picks a reaction from the
 * order's pageCount.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.model.Pagination;

class TrackItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTrack activity;

    TrackItemClickListener(ActivityTrack activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.orderIndex = position;
        activity.orderInfo = (Pagination) activity.orders.get(position);
        // A pageCount of -1 opens the private dialog, 1 and 2 show toasts, and 7 opens the
        // canceled dialog. A pageCount of 5 shows the follow toast for limit 1 or the like toast
        // for limit 2, and nothing for any other limit. Any other pageCount does nothing.
        switch (activity.orderInfo.pageCount) {
            case -1:
                activity.showPrivateDialog();
                break;
            case 1:
                ToastHelper.showToast(R.string.track_order_payment, 2, true);
                break;
            case 2:
                ToastHelper.showToast(R.string.track_order_progress, 2, true);
                break;
            case 5:
                if (activity.orderInfo.limit == 1)
                    ToastHelper.showToast(R.string.track_follow_success, 2, true);
                else if (activity.orderInfo.limit == 2)
                    ToastHelper.showToast(R.string.track_like_success, 2, true);
                break;
            case 7:
                activity.showCanceledDialog();
                break;
        }
    }
}
