/*
 * Holder for one order row: the constructor looks up its four text views once, and bind writes an
 * order into them each time the row is shown.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Pagination;

/**
 * One order row. The Pagination slots are those JsonParser.parseOrderList fills: offset is the
 * order id, limit its kind, total and pageIndex the total and remaining counts, pageCount its status.
 */
class OrderViewHolder {

    private TextView number;
    private TextView kind;
    private TextView count;
    private TextView status;

    public OrderViewHolder(View convertView) {
        this.number = (TextView) convertView.findViewById(R.id.txtCounter);
        this.kind = (TextView) convertView.findViewById(R.id.txtTitle);
        this.count = (TextView) convertView.findViewById(R.id.txtCount);
        this.status = (TextView) convertView.findViewById(R.id.txtStatus);
    }

    public void bind(Pagination listItem) {
        this.number.setText("#" + listItem.offset);
        // Kind 1 is followers, 2 likes and 3 views, as TrackItemClickListener reads limit.
        int[] kinds = {0, R.string.order_kind_1, R.string.order_kind_2, R.string.order_kind_3};
        // Null or out-of-range kinds become 0, which shows empty text; limit 2 picks order_kind_2.
        int k = listItem.limit == null || listItem.limit < 1 || listItem.limit > 3 ? 0 : listItem.limit;
        // An empty string clears text a recycled row may still show.
        this.kind.setText(k == 0 ? "" : ApplicationLoader.context.getText(kinds[k]));
        // pageIndex 40 and total 100 give "40 / 100".
        this.count.setText(listItem.pageIndex + " / " + listItem.total);

        // Status codes as TrackItemClickListener reads them; any other shows no label.
        int text = 0;
        int color = R.color.gray_dark;
        // A null status counts as 0 and falls through every case, so the row gets no label and
        // gray_dark.
        switch (listItem.pageCount == null ? 0 : listItem.pageCount) {
            case -1:
                text = R.string.order_status_private;
                break;
            case 1:
                text = R.string.track_order_payment;
                color = R.color.orange_pressed;
                break;
            case 2:
                text = R.string.track_order_progress;
                color = R.color.vidolet_pressed;
                break;
            case 5:
                text = R.string.order_status_done;
                color = R.color.green_dark;
                break;
            case 7:
                text = R.string.order_status_canceled;
                color = R.color.red_normal;
                break;
        }
        status.setText(text == 0 ? "" : ApplicationLoader.context.getText(text));
        // The colour is set on every bind, because a reused row would otherwise keep the last
        // item's colour.
        status.setTextColor(ApplicationLoader.context.getResources().getColor(color));
    }

}
