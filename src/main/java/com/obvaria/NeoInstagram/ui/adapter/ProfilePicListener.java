package com.obvaria.NeoInstagram.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Keeps a holder reference, but all three callbacks are empty, so loads get no extra handling.
 */
class ProfilePicListener extends com.c.a.b.f.c {

    final MenuItemViewHolder holder;

    ProfilePicListener(MenuItemViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view)
    {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b failReason) {

    }
}
