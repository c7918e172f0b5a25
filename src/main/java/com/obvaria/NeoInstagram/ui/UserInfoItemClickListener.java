/*
 * Opens ActivityMediaInfo for the tapped row, copying fields of the Account at that position into
 * intent extras.
 */
package com.obvaria.NeoInstagram.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvaria.NeoInstagram.model.Account;

class UserInfoItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityUserInfo activity;

    UserInfoItemClickListener(ActivityUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Account item = (Account) activity.mediaItems.get(pos);
        Intent intent = new Intent(activity, ActivityMediaInfo.class);
        // Concatenating with "" turns a null field into the text "null" instead of a null extra.
        intent.putExtra("mediaId", "" + item.username);
        // mediaUrl takes the biography when the item is active and the biography has non-blank
        // text, fullName when it is active otherwise, and profilePicUrl when it is not active. For
        // example, an active item with a biography of "  " sends fullName.
        if (item.active)
            if (item.biography != null) {
                if (item.biography.trim().length() > 0)
                    intent.putExtra("mediaUrl", "" + item.biography);
                else
                    intent.putExtra("mediaUrl", "" + item.fullName);
            } else
                intent.putExtra("mediaUrl", "" + item.fullName);
        else
            intent.putExtra("mediaUrl", "" + item.profilePicUrl);
        intent.putExtra("mediathumbnail", "" + item.fullName);
        intent.putExtra("mediaLink", "" + item.email);
        // mediaIsImage carries the same active flag that chose mediaUrl.
        intent.putExtra("mediaIsImage", item.active);
        intent.putExtra("likes", item.userId);
        activity.startActivity(intent);
    }
}
