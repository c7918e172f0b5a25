package com.obvaria.NeoInstagram.ui.adapter;

import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Post;

class UserViewHolder {

    private TextView userName;
    private TextView name;
    private ImageView userPic;

    public UserViewHolder(View convertView) {

        this.userName = (TextView) convertView.findViewById(R.id.tvUserName);
         this.name = (TextView) convertView.findViewById(R.id.tvName);
        this.userPic = (ImageView) convertView.findViewById(R.id.ivUserPic);
    }

    /**
     * Binds the relevant data to each view of the ListItem
     *
     * @param listItem       - All of the data you want to show in the list.
     * @param position      - The position in the list you need to show the data for.
     */
    public void bind(ArrayAdapter arrayadapter, Post listItem, int position) {

        userName.setText(listItem.shortcode);
        name.setText(listItem.thumbnailUrl);

        // A null videoUrl gives a null address, for which the loader shows its empty-address picture.
        try {

            // NO_WRAP keeps the Base64 text on one line, and it is escaped for the url query
            // parameter.
            String urlEncoded = listItem.videoUrl == null ? null : Base64.encodeToString(listItem.videoUrl.getBytes("UTF-8"), Base64.NO_WRAP);
            String url = urlEncoded == null ? null : ApplicationLoader.getServerUrl() + "/instapicloader.php?url=" + Uri.encode(urlEncoded);
            UserListAdapter.imageLoader.displayImage(url, userPic, UserListAdapter.displayOptions, UserListAdapter.defaultListener);

        } catch (Exception e) {
            if(ApplicationLoader.debugMode)
                e.printStackTrace();
        }

    }

}
