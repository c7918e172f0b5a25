/*
 * Adapts a list of Account objects into a three-column image grid whose cells ImageViewHolder
 * loads through the static image loader. The constructor sets the loader and the cell size from
 * the current activity's display. ImageViewHolder calls buildDisplayOptions on every bind to
 * choose the image or video placeholder, so the static options follow the row bound last.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Account;

import java.util.ArrayList;

// This is the Adapter being used to display the list's data.
public class UserImagesAdapter extends ArrayAdapter {
    static ImageLoader imageLoader;
    /**
     * Cell width and height in pixels, shared by all instances and set by each construction.
     */
    static int itemSize;
    static DisplayImageOptions displayOptions;

    public UserImagesAdapter(ArrayList arrayList) {
        super(ApplicationLoader.context, R.layout.adapter_images_user, arrayList);


        imageLoader = ImageLoader.getInstance();

        // three items per row
        Display display = ApplicationLoader.currentActivity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // A 720-pixel-wide display gives 720 / 3 - 10 = 230 pixels per cell, three cells to a row.
        itemSize = (width / 3) - 10;

        // Writes a line to standard output on each construction.
        System.out.println("AdapterMedia");
    }

    static void buildDisplayOptions(final int defImg) {
        // defImg is used while loading, for a null address and on failure. Images are cached on
        // disk only and scaled exactly to the view. The view is reset before loading, so a
        // recycled cell drops its old image.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defImg)
                .showImageForEmptyUri(defImg)
                .showImageOnFail(defImg)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Account item = (Account) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ImageViewHolder holder;
        // Inflation happens only for a fresh view; recycled ones reuse the ImageViewHolder stored
        // in their tag.
        if (convertView == null) {
            convertView = ApplicationLoader.layoutInflater.inflate(R.layout.adapter_images_user, parent, false);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }


        // The holder sets the cell size, picks the placeholder options and starts the image load
        // on each call.
        holder.bind(this, item, position);


        return convertView;
    }


}
