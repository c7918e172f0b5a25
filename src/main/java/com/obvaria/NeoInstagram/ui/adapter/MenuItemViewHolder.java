package com.obvaria.NeoInstagram.ui.adapter;

import android.net.Uri;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.model.DrawerMenuItem;

/**
 * A row is either the profile header for a selected item or a title-and-icon entry, and bind
 * toggles both containers.
 */
class MenuItemViewHolder {



    private LinearLayout textContainer;
    private TextView title;
    private ImageView logo;

    private LinearLayout profileRow;
    private TextView profileName;
    private ImageView profilePic;

    public MenuItemViewHolder(View convertView) {

        this.textContainer = (LinearLayout) convertView.findViewById(R.id.llAdapter);
        this.logo = (ImageView) convertView.findViewById(R.id.imgLogo);
        this.title = (TextView) convertView.findViewById(R.id.txtTitle);


        this.profileRow = (LinearLayout) convertView.findViewById(R.id.llRowProfile);
        this.profilePic = (ImageView) convertView.findViewById(R.id.ivUserPic);

        this.profileName = (TextView) convertView.findViewById(R.id.tvName);
    }

    /**
     * Binds the relevant data to each view of the ListItem
     *
     * @param listitem     - All of the data you want to show in the list.
     * @param position     - The position in the list you need to show the data for.
     */
    public void bind(ArrayAdapter arrayadapter, DrawerMenuItem listitem, int position) {

        // the selected item is shown as the profile row
        if (listitem.selected) {

            try {
                textContainer.setVisibility(View.GONE);
                profileRow.setVisibility(View.VISIBLE);
                // Must precede the load below, which reads RightMenuAdapter.displayOptions.
                RightMenuAdapter.buildDisplayOptions(R.drawable.ic_default_user);

                // A 72 dp square picture, converted to pixels for the screen density.
                profilePic.getLayoutParams().width = AppUtils.dpToPx(72.0F);
                profilePic.getLayoutParams().height = AppUtils.dpToPx(72.0F);

                profileName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                // Falls back to the app name when no user name is stored.
                profileName.setText(ApplicationLoader.getUserName() != null ? ApplicationLoader.getUserName() :
                        AppUtils.getStringById(R.string.app_name));


                // The value from getUserPicture is the picture URL; a null or blank value
                // skips the load.
                String picUrl = ApplicationLoader.getUserPicture();
                if (picUrl != null && !AppUtils.isBlank(picUrl)) {
                    final String url = ApplicationLoader.getServerUrl() + "/instapicloader.php?url=" + Uri.encode(Base64.encodeToString(picUrl.getBytes("UTF-8"), Base64.NO_WRAP));
                    RightMenuAdapter.imageLoader.displayImage(url, profilePic, RightMenuAdapter.displayOptions, new ProfilePicListener(this));

                }

            } catch (Exception e) {
                if(ApplicationLoader.debugMode)
                    e.printStackTrace();
            }

        } else {
            profileRow.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);

            // A blank title makes a spacer row in the app colour; INVISIBLE rather than GONE keeps
            // the row height. A titled row undoes both, as its view may have been a spacer's.
            if (!AppUtils.isBlank(listitem.title)) {
                title.setText("" + listitem.title);
                title.setVisibility(View.VISIBLE);
                logo.setVisibility(View.VISIBLE);
                textContainer.setBackgroundResource(0);

                int padding = AppUtils.dpToPx(7.0F);
                logo.setPadding(padding, padding, padding, padding);
                try {
                    // A failed icon lookup is ignored and the logo keeps its previous drawable.
                    logo.setImageDrawable(AppUtils.getDrawableById(listitem.iconResId));
                } catch (Exception e) {
                }
            } else {
                title.setVisibility(View.INVISIBLE);
                logo.setVisibility(View.INVISIBLE);
                textContainer.setBackgroundColor(AppUtils.getColorById(R.color.app_color));
            }
        }


    }

}
