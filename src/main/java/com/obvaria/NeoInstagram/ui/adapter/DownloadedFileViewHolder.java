package com.obvaria.NeoInstagram.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.model.Account;

class DownloadedFileViewHolder {



    private LinearLayout layout;
    private ImageView thumbnail;



    public DownloadedFileViewHolder(View convertView) {

        this.layout = (LinearLayout) convertView.findViewById(R.id.llAdapterDownloadedFile);
        this.thumbnail = (ImageView) convertView.findViewById(R.id.imgDownloadedFile);
    }

    /**
     * Binds the relevant data to each view of the ListItem
     *
     * @param listItem     - All of the data you want to show in the list.
     * @param position     - The position in the list you need to show the data for.
     */
    public void bind(ArrayAdapter arrayadapter, Account listItem, int position) {

        // The cell is squared on every bind because a recycled view may come from any row.
        layout.getLayoutParams().height = DownloadedFilesAdapter.itemWidth;
        layout.getLayoutParams().width = DownloadedFilesAdapter.itemWidth;


        // An exception leaves the previous bitmap in a recycled view, while a null bitmap from
        // either call clears it.
        try {


            Bitmap bitmap;
            // active selects the source: decode fullName as an image file, otherwise make a micro
            // thumbnail from it as a video.
            if(listItem.active)
                bitmap = BitmapFactory.decodeFile(listItem.fullName);
            else
                bitmap = ThumbnailUtils.createVideoThumbnail(listItem.fullName,
                        MediaStore.Images.Thumbnails.MICRO_KIND);

            thumbnail.setImageBitmap(bitmap);
        }catch (Exception e){}







    }

}
