package com.obvaria.NeoInstagram.listener;

/**
 * Callback that receives status strings, with a separate method for warnings.
 */
public interface StatusListener {
    void onStatus(String status);
    void onWarning(String status);
}
