/*
 * Callback that receives a download task's outcome when it finishes.
 */
package com.obvaria.NeoInstagram.lib;

public interface DownloadCallback {
    public void onResult(Object result);
}
