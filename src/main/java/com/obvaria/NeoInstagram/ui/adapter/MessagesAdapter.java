/*
 * Adapts a list of Comment objects for a ListView, alternating an even and an odd row layout by
 * position. getView inflates a layout only when no recycled view is offered, keeps a
 * MessageViewHolder in the view's tag, and lets the holder fill the text and wire the delete
 * button.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Comment;

import java.util.ArrayList;

// This is the Adapter being used to display the list's data.
public class MessagesAdapter extends ArrayAdapter {

    public MessagesAdapter(ArrayList arrayList) {
        super(ApplicationLoader.context, R.layout.adapter_messages_list_even,arrayList);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so recycled rows only return to positions that use the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 maps to type 0, the even layout; position 3 maps to type 1, the odd layout.
        return position%2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        int resId = 0;
        switch (type){
            case 0:
                resId = R.layout.adapter_messages_list_even;
                break;
            case 1:
                resId = R.layout.adapter_messages_list_odd;
                break;
        }

        Comment item = (Comment) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        MessageViewHolder holder;
        // Inflating only when nothing is recycled keeps the holder's view lookups to one per row
        // view.
        if (convertView == null) {
            convertView = ApplicationLoader.layoutInflater.inflate(resId, parent, false);
            holder = new MessageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Binding on every call is needed because a recycled view still shows the comment it last
        // held.
        holder.bind(this, item, position);

        return convertView;
    }

}
