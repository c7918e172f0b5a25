/*
 * Opens ActivityUserInfo for the tapped search result, reading the Post at that position in
 * ActivitySearch.searchResults; every element there must be a Post.
 */
package com.obvaria.NeoInstagram.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Post;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySearch search;
    SearchItemClickListener(ActivitySearch search){
        this.search = search;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Post post = (Post) ActivitySearch.searchResults.get(position);
        Intent intent = new Intent(ApplicationLoader.currentActivity, ActivityUserInfo.class);
        // The numeric id is turned into a String for the userid extra, and shortcode travels as
        // username.
        intent.putExtra("userid", "" + post.id);
        intent.putExtra("username", post.shortcode);
        // The activity is started from ApplicationLoader.currentActivity, not from the search
        // field held here.
        ApplicationLoader.currentActivity.startActivity(intent);
    }
}
