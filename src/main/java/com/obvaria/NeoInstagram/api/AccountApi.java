/*
 * Loads a user's profile by building an InstagramApi from the stored user access, then passing it
 * the user id and the listener that receives the item.
 */
package com.obvaria.NeoInstagram.api;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ItemListener;

/**
 * The signed-in account's own calls, made through InstagramApi with the stored access.
 */
public class AccountApi {

    public static void loadUserInfo(ItemListener itemListener, String userId) {
        new InstagramApi(ApplicationLoader.getUserAccess()).getUserInfo(userId, itemListener);
    }
}
