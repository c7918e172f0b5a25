/*
 * Callback that delivers a page list with a cursor string, or a failure status.
 */
package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

public interface CursorListener {
    void onPage(ArrayList list, String cursor);
    void onFailure(String status);
}
