package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.MediaItem;

class ReadContactViewHolder {


    private LinearLayout container;
    private TextView name;
    private TextView date;
    private TextView message;

    public ReadContactViewHolder(View convertView) {

        this.container = (LinearLayout) convertView.findViewById(R.id.llContactAdapter);
        this.name = (TextView) convertView.findViewById(R.id.txtName);
        this.date = (TextView) convertView.findViewById(R.id.txtDate);
        this.message = (TextView) convertView.findViewById(R.id.txtMessage);


    }

    /**
     * Binds the relevant data to each view of the ListItem
     *
     * @param listItem     - All of the data you want to show in the list.
     * @param position     - The position in the list you need to show the data for.
     */
    public void bind(ArrayAdapter arrayadapter, MediaItem listItem, int position) {

        // height 1 marks an admin message with the odd background and admin label; any other value
        // is shown as the current user's.
        if(listItem.height==1){
            container.setBackgroundResource(R.drawable.contact_read_odd);
            name.setText(ApplicationLoader.context.getString(R.string.conus_admin)+" : ");

        }else {
            container.setBackgroundResource(R.drawable.contact_read_even);
            name.setText(ApplicationLoader.getUserName()+" : ");
        }

        this.date.setText(listItem.thumbnail);
        this.message.setText(listItem.url);


    }

}
