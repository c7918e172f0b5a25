package com.obvaria.NeoInstagram.ui.adapter;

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

        // A null videoUrl throws here and is caught, so the picture keeps whatever it last showed.
        try {

            // Flag 0 is Base64.DEFAULT, whose output contains line breaks, and the result is
            // placed as is in the url query parameter.
            String urlEncoded = Base64.encodeToString(listItem.videoUrl.getBytes("UTF-8"), 0);
            String url2 = ApplicationLoader.getServerUrl() + "/instapicloader.php?url=" + urlEncoded;
            UserListAdapter.imageLoader.displayImage(url2, userPic, UserListAdapter.displayOptions, UserListAdapter.defaultListener);

        } catch (Exception e) {
            if(ApplicationLoader.debugMode)
                e.printStackTrace();
        }

    }

}
