/*
 * Callback that delivers a page list with a maxId string, or a failure status.
 */
package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

public interface PagedListener {
    void onPage(ArrayList list, String maxId);
    void onFailure(String status);
}
