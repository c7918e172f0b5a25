/*
 * List adapter that shows the user's orders as order_item rows. getView reuses row views and their
 * OrderViewHolder tags, so each row is inflated and looked up once; after that, binding only sets
 * text.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Pagination;

import java.util.ArrayList;

// This is the Adapter being used to display the user's orders.
public class OrderAdapter extends ArrayAdapter {

    public OrderAdapter(ArrayList arrayList) {
        // The list must hold Pagination objects, since getView casts each item.
        super(ApplicationLoader.context, R.layout.order_item, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pagination item = (Pagination) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        OrderViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
            convertView = ApplicationLoader.layoutInflater.inflate(R.layout.order_item, parent, false);
            holder = new OrderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Bind runs for new and recycled rows alike, overwriting every field the previous item
        // set.
        holder.bind(item);

        return convertView;
    }

}
