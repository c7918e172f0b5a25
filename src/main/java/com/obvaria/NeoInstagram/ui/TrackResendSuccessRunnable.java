/*
 * After a successful resend, writes the updated selected order back at orderIndex, refreshes the
 * adapter and shows a success toast.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class TrackResendSuccessRunnable implements Runnable {
    final TrackResendCallback owner;
    TrackResendSuccessRunnable(TrackResendCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // With pageCount 1, a later tap on this row shows the payment toast in
        // TrackItemClickListener.
        owner.activity.orderInfo.pageCount = 1;
        owner.activity.orders.set(owner.activity.orderIndex, owner.activity.orderInfo);
        owner.activity.adapter.notifyDataSetChanged();
        ToastHelper.showToast(R.string.track_dialog_resend_success, 2, true);
    }
}
