/*
 * Callback that reports integer progress values and separate text messages.
 */
package com.obvaria.NeoInstagram.listener;

public interface ProgressListener {
    void onProgress(int progress);
    void onMessage(String message);
}
