/*
 * Adapts a list of Account objects into square grid cells, each bound by a
 * DownloadedFileViewHolder that reads its size from itemWidth. The constructor measures the
 * current activity's display, so an adapter must exist before any cell is bound.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Account;

import java.util.ArrayList;

public class DownloadedFilesAdapter extends ArrayAdapter {

    /**
     * Static and shared by all instances; each new adapter overwrites it.
     */
    static int itemWidth;

    public DownloadedFilesAdapter(ArrayList arrayList) {
        super(ApplicationLoader.context, R.layout.adapter_downloaded_files, arrayList);
        // three items per row
        Display display = ApplicationLoader.currentActivity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // A 1080-pixel-wide display gives 1080 / 3 - 10 = 350 pixels for each cell's width and
        // height.
        itemWidth = (width / 3) - 10;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Account item = (Account) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        DownloadedFileViewHolder holder;
        if (convertView == null) {
            convertView = ApplicationLoader.layoutInflater.inflate(R.layout.adapter_downloaded_files, parent, false);
            holder = new DownloadedFileViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DownloadedFileViewHolder) convertView.getTag();
        }


        holder.bind(this, item, position);


        return convertView;
    }



}
