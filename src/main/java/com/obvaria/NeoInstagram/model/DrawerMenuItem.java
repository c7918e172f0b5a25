/*
 * Models one navigation drawer row and builds the fixed list of rows: an untitled first row, then
 * seven titled entries with icons. selected marks the highlighted row.
 */
package com.obvaria.NeoInstagram.model;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.AppUtils;

import java.util.ArrayList;

public class DrawerMenuItem {
    public String title;
    public int iconResId;
    public boolean selected;

    public DrawerMenuItem(String title, int iconResId, boolean selected) {
        this.title = title;
        this.iconResId = iconResId;
        this.selected = selected;
    }

    /**
     * Titles are read through AppUtils each call, so resource strings must be loadable when this
     * runs.
     */
    public static ArrayList createMenuItems() {
        // Built as ArrayList<DrawerMenuItem> but returned as a raw list, so callers must cast each
        // element.
        ArrayList items = new ArrayList<DrawerMenuItem>();

        // The first entry has no title or icon and starts selected. Later entries keep this order,
        // so inserting one shifts every index after it.
        items.add(new DrawerMenuItem(null, 0, true));
        // Positions after the blank first row: 1 site login, 2 auto downloader, 3 downloaded
        // files, 4 help, 5 exit account, 6 exit app, 7 search. Handlers that work by position
        // depend on this order.
        items.add(new DrawerMenuItem(AppUtils.getStringById(R.string.login_site), R.drawable.ic_menu_web_normal, false));
        items.add(new DrawerMenuItem(AppUtils.getStringById(R.string.menu_auto_downloader), R.drawable.ic_menu_auto_downloader_normal, false));
        items.add(new DrawerMenuItem(AppUtils.getStringById(R.string.menu_downloaded_files), R.drawable.ic_menu_downloaded_files_normal, false));
        items.add(new DrawerMenuItem(AppUtils.getStringById(R.string.menu_help), R.drawable.ic_menu_help_normal, false));
        items.add(new DrawerMenuItem(AppUtils.getStringById(R.string.menu_exit_instagram), R.drawable.ic_menu_exit_instagram, false));
        items.add(new DrawerMenuItem(AppUtils.getStringById(R.string.menu_exit_app), R.drawable.ic_menu_exit_app, false));
        items.add(new DrawerMenuItem(AppUtils.getStringById(R.string.title_search), R.drawable.ic_menu_search_white, false));

        return items;
    }
}
