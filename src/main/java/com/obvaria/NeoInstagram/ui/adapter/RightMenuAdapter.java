package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.MenuItem2;

import java.util.ArrayList;

// This is the Adapter being used to display the list's data.
public class RightMenuAdapter extends ArrayAdapter {
    static g_2 imageLoader;
    /**
     * Stays null until buildDisplayOptions is first called, and MenuItemViewHolder makes that call
     * before loading the profile picture.
     */
    static d_2 displayOptions;


    public RightMenuAdapter(ArrayList arrayList) {
        super(ApplicationLoader.context, R.layout.adapter_right_menu, arrayList);


        imageLoader = g_2.a();
    }


    /**
     * Updates the display options for the currently loaded items
     *
     * @param defImg
     */
    static void buildDisplayOptions(final int defImg) {

        displayOptions = new f_2()
                .a(defImg)
                .b(defImg)
                .c(defImg)
                .b(false)
                .c(true)
                .a(com.c.a.b.a.e.EXACTLY)
                .a(true)
                .a();

    } // buildDisplayOptions


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        MenuItem2 item = (MenuItem2) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        MenuItemViewHolder holder;
        if (convertView == null) {
            convertView = ApplicationLoader.layoutInflater.inflate(R.layout.adapter_right_menu, parent, false);
            holder = new MenuItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemViewHolder) convertView.getTag();
        }


        holder.bind(this, item, position);

        return convertView;
    }


}
