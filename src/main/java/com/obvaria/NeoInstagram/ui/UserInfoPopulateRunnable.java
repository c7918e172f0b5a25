/*
 * Fills the user-info header from a Post on the handler thread, starts the profile image download
 * through the server, and then calls loadMedia. A null Post shows the private layout instead.
 */
package com.obvaria.NeoInstagram.ui;

import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Post;

import java.io.UnsupportedEncodingException;

class UserInfoPopulateRunnable implements Runnable {
    final UserInfoCallback owner;
    final Post info;

    UserInfoPopulateRunnable(UserInfoCallback owner, Post info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if (info != null) {
            owner.activity.usernameView.setText(info.thumbnailUrl);
            owner.activity.descriptionView.setText(info.thumbnailUrl + "\n" + info.caption);
            // Each counter shows the number, a line break and then a localized label; for example,
            // a height of 120 shows 120 on the first line and the following label on the second.
            owner.activity.followingCountView.setText(info.height + "\n" + ApplicationLoader.context.getString(R.string.main_following));
            owner.activity.followerCountView.setText(info.width + "\n" + ApplicationLoader.context.getString(R.string.main_follower));
            // followedBy keeps the raw width value that is shown as the follower count.
            owner.activity.followedBy = info.width;
            owner.activity.photoCountView.setText(info.likeCount + "\n" + ApplicationLoader.context.getString(R.string.downloadedImages));

            // This code only ever makes websiteView visible. When imageUrl is null, the view's
            // visibility stays as it was.
            if (info.imageUrl != null) {
                owner.activity.websiteView.setVisibility(View.VISIBLE);
                owner.activity.websiteView.setText(info.imageUrl);
            }

            if (info.videoUrl != null) {
                try {
                    // The picture is fetched through the server's loader with a Base64-encoded source URL
                    String encodedUrl = Base64.encodeToString(info.videoUrl.getBytes("UTF-8"), Base64.NO_WRAP);
                    // NO_WRAP keeps the Base64 text on one line, and Uri.encode escapes characters
                    // such as +, / and = so the value stays a single query parameter.
                    encodedUrl = ApplicationLoader.getServerUrl() + "/instapicloader.php?url=" + Uri.encode(encodedUrl);
                    owner.activity.imageLoader.displayImage(encodedUrl, owner.activity.profileImage, owner.activity.displayOptions, owner.activity.imageListener);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // The header path passes true here, while UserInfoScrollListener passes false for
            // follow-on pages.
            owner.activity.loadMedia(true);
        } else {
            owner.activity.statusLayout.setVisibility(View.GONE);
            owner.activity.reloadLayout.setVisibility(View.GONE);
            owner.activity.privateLayout.setVisibility(View.VISIBLE);
        }
    }
}
