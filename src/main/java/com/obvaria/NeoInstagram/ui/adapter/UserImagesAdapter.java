package com.obvaria.NeoInstagram.ui.adapter;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Account;

import java.util.ArrayList;

// This is the Adapter being used to display the list's data.
public class UserImagesAdapter extends ArrayAdapter {
    static g_2 imageLoader;
    /**
     * Cell side in pixels: a 720-pixel display gives 720 / 3 - 10 = 230.
     */
    static int itemSize;
    static d_2 displayOptions;

    public UserImagesAdapter(ArrayList arrayList) {
        super(ApplicationLoader.context, R.layout.adapter_images_user, arrayList);


        imageLoader = g_2.a();

        // three items per row
        Display display = ApplicationLoader.currentActivity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        itemSize = (width / 3) - 10;

        System.out.println("AdapterMedia");
    }

    /**
     * Replaces the options shared by all holders, so the most recent call decides the placeholder
     * for the next load.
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
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Account item = (Account) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = ApplicationLoader.layoutInflater.inflate(R.layout.adapter_images_user, parent, false);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }


        holder.bind(this, item, position);


        return convertView;
    }


}
