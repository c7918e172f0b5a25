package com.obvaria.NeoInstagram.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.model.Comment;

class MessageViewHolder {


    private TextView counter;
    private TextView title;
    private ImageView close;
    private TextView desc;

    public MessageViewHolder(View convertView) {

        this.counter = (TextView) convertView.findViewById(R.id.txtCounter);
        this.title = (TextView) convertView.findViewById(R.id.txtTitle);
        this.desc = (TextView) convertView.findViewById(R.id.txtDesc);
        this.close = (ImageView) convertView.findViewById(R.id.imgClose);

    }

    /**
     * Binds the relevant data to each view of the ListItem
     *
     * @param listItem     - All of the data you want to show in the list.
     * @param position     - The position in the list you need to show the data for.
     */
    public void bind(ArrayAdapter arrayadapter, Comment listItem, int position) {

        this.counter.setText(""+(position+1));
        this.title.setText(listItem.text);

        // Messages with zero likes are bold; both branches set the typeface so a recycled row does
        // not keep the other style.
        if(listItem.likes==0)
            this.title.setTypeface(null, Typeface.BOLD);
        else
            this.title.setTypeface(null,Typeface.NORMAL);
        this.desc.setText(listItem.author);

        // A fresh listener on each bind makes a recycled row act on its current message, not an
        // earlier one.
        this.close.setOnClickListener(new DeleteClickListener(this, listItem));

    }

}
