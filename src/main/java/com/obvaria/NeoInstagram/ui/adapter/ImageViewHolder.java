package com.obvaria.NeoInstagram.ui.adapter;

import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Account;

class ImageViewHolder {

    private ImageView image;
    private TextView likes;
    private TextView comments;

    /**
     * Package-private so that ImageProgressListener can show and hide it.
     */
    ProgressBar progress ;
    private RelativeLayout container;


    public ImageViewHolder(View convertView) {

        this.container = (RelativeLayout) convertView.findViewById(R.id.lnrAdapterCat);
        this.image = (ImageView) convertView.findViewById(R.id.ivUserImages);
        this.progress = (ProgressBar) convertView.findViewById(R.id.loading);
        this.likes = (TextView) convertView.findViewById(R.id.txtLikes);
        this.comments = (TextView) convertView.findViewById(R.id.txtComments);
    }

    /**
     * Binds the relevant data to each view of the ListItem
     *
     * @param listItem     - All of the data you want to show in the list.
     * @param position     - The position in the list you need to show the data for.
     */
    public void bind(ArrayAdapter arrayadapter, Account listItem, int position) {

        // The concatenation turns the numbers into text: userId goes into likes and followerCount
        // into comments.
        likes.setText(""+listItem.userId);
        comments.setText(""+listItem.followerCount);


        container.getLayoutParams().height = UserImagesAdapter.itemSize;
        container.getLayoutParams().width = UserImagesAdapter.itemSize;


        // This must run before the load below, which reads UserImagesAdapter.displayOptions:
        // active picks the image placeholder, otherwise the video one.
        if (listItem.active)
            UserImagesAdapter.buildDisplayOptions(R.drawable.ic_default_img);
        else
            UserImagesAdapter.buildDisplayOptions(R.drawable.ic_default_video);

        // With no fullName nothing is requested: the loader shows its empty-address image and the
        // progress is hidden.
        if (listItem.fullName != null) {
            try {
                String urlEncoded = Base64.encodeToString(listItem.fullName.getBytes("UTF-8"), Base64.NO_WRAP);
                String url = ApplicationLoader.getServerUrl() + "/instapicloader.php?url=" + Uri.encode(urlEncoded);
                // A new listener tied to this holder is made on each bind, so progress follows
                // whichever row last used the view.
                UserImagesAdapter.imageLoader.displayImage(url, image, UserImagesAdapter.displayOptions,new ImageProgressListener(this));

            } catch (Exception e) {
                if(ApplicationLoader.debugMode)
                    e.printStackTrace();
            }

        } else {
            UserImagesAdapter.imageLoader.displayImage(null, image, UserImagesAdapter.displayOptions, new ImageProgressListener(this));
        }

    }

}
