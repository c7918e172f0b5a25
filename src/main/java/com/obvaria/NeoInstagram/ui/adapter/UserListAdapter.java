package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Post;

import java.util.ArrayList;

// This is the Adapter being used to display the list's data.
public class UserListAdapter extends ArrayAdapter {
    /**
     * Shared by every UserViewHolder and assigned again each time an adapter is constructed.
     */
    static g_2 imageLoader;
    static d_2 displayOptions;

    /**
     * One listener for every row, so its record of shown images covers the whole list.
     */
    static com.c.a.b.f.a defaultListener = new FadeInImageListener();

    public UserListAdapter(ArrayList arrayList) {
        super(ApplicationLoader.context, R.layout.adapter_list_user, arrayList);


        imageLoader = g_2.a();

        // Rebuilt per adapter and read by UserViewHolder.bind for each load.
        displayOptions = new f_2()
                .a(R.drawable.ic_default_user)
                .b(R.drawable.ic_default_user)
                .c(R.drawable.ic_default_user)
                .b(false)
                .c(true)
                .a(com.c.a.b.a.e.EXACTLY)
                .a(true)
                .a();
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

        // The animation restarts on every getView call, including recycled rows during scrolling.
        Animation animation = AnimationUtils.loadAnimation(ApplicationLoader.context,
                R.anim.pump_bottom);

        convertView.startAnimation(animation);
        return convertView;
    }


}
