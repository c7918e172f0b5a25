/*
 * Adapts a list of Post objects into user rows, each bound by a UserViewHolder. The holder loads
 * the picture with the static loader, options and fade-in listener kept here. The constructor
 * fills the loader and fixes the options to the default user drawable. Every getView, recycled or
 * not, starts a pump_bottom animation on the returned row.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Post;

import java.util.ArrayList;

// This is the Adapter being used to display the list's data.
public class UserListAdapter extends ArrayAdapter {
    static ImageLoader imageLoader;
    static DisplayImageOptions displayOptions;

    /**
     * One FadeInImageListener is shared by all rows. Its URI record is static as well, so each
     * picture fades in once per process.
     */
    static com.nostra13.universalimageloader.core.listener.ImageLoadingListener defaultListener = new FadeInImageListener();

    public UserListAdapter(ArrayList arrayList) {
        super(ApplicationLoader.context, R.layout.adapter_list_user, arrayList);


        imageLoader = ImageLoader.getInstance();

        // The default user drawable covers loading, a null address and failure. The view is reset
        // before each load, so a recycled row never shows another user's picture.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_default_user)
                .showImageForEmptyUri(R.drawable.ic_default_user)
                .showImageOnFail(R.drawable.ic_default_user)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        Post item = (Post) getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        UserViewHolder holder;
        if (convertView == null) {
            convertView = ApplicationLoader.layoutInflater.inflate(R.layout.adapter_list_user, parent, false);
            holder = new UserViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }


        holder.bind(this, item, position);

        // The animation is loaded anew on every call, so each returned row gets its own instance.
        Animation animation = AnimationUtils.loadAnimation(ApplicationLoader.context,
                R.anim.pump_bottom);

        // The animation also runs on recycled views, so a row that scrolls back into sight
        // animates again.
        convertView.startAnimation(animation);
        return convertView;
    }


}
