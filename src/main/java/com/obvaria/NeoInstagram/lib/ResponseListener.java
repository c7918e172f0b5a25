/*
 * A callback pair for a server request: onSuccess receives the reply body and onError a failure
 * description.
 */
package com.obvaria.NeoInstagram.lib;

public interface ResponseListener {

    void onSuccess(String message);

    void onError(String response);

}
