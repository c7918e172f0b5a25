package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.MediaItem;

import java.util.ArrayList;

// This is the Adapter being used to display the list's data.
public class ReadContactAdapter extends ArrayAdapter {

    public ReadContactAdapter(ArrayList arrayList) {
        // A single layout is used, so the default single view type applies; the styling of each
        // row comes from ReadContactViewHolder.bind.
        super(ApplicationLoader.context, R.layout.adapter_read_contact,arrayList);

    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        MediaItem item = (MediaItem) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ReadContactViewHolder holder;
        if (convertView == null) {
            convertView = ApplicationLoader.layoutInflater.inflate(R.layout.adapter_read_contact, parent, false);
            holder = new ReadContactViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReadContactViewHolder) convertView.getTag();
        }

        holder.bind(this, item, position);


        return convertView;
    }


}
