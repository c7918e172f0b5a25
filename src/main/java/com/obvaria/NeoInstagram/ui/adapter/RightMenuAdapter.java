/*
 * Adapts a list of DrawerMenuItem objects for the side menu, binding each through a
 * MenuItemViewHolder. The constructor stores the image loader singleton in a static field.
 * buildDisplayOptions replaces the static options that the holder rebuilds just before loading the
 * profile picture.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.DrawerMenuItem;

import java.util.ArrayList;

// This is the Adapter being used to display the list's data.
public class RightMenuAdapter extends ArrayAdapter {
    /**
     * Static, so view holders can reach it without an adapter reference; each construction
     * reassigns it.
     */
    static ImageLoader imageLoader;
    static DisplayImageOptions displayOptions;


    public RightMenuAdapter(ArrayList arrayList) {
        super(ApplicationLoader.context, R.layout.adapter_right_menu, arrayList);


        imageLoader = ImageLoader.getInstance();
    }


    /**
     * Updates the display options for the currently loaded items
     *
     * @param defImg
     */
    static void buildDisplayOptions(final int defImg) {

        // One drawable serves for loading, an empty address and failure. Images are cached on disk
        // only and scaled exactly to the view. Each view is reset before loading, so a recycled
        // row does not show the previous picture.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defImg)
                .showImageForEmptyUri(defImg)
                .showImageOnFail(defImg)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();

    } // buildDisplayOptions


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        DrawerMenuItem item = (DrawerMenuItem) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        MenuItemViewHolder holder;
        // The row view is inflated only when no recycled view is offered; otherwise the holder
        // comes back from the tag.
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
