/*
 * Performs one form-encoded POST for its HttpPostRequest owner, reading the url, timeout,
 * parameter lists and listener from it. The reply body, read through owner.readStream, goes to
 * listener.onSuccess. A failure goes to listener.onError as a short exception name. With no
 * listener set, a failure is only logged and printed.
 */
package com.obvaria.NeoInstagram.lib;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class HttpPostTask implements Runnable {

    final HttpPostRequest owner;

    HttpPostTask(HttpPostRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            BasicHttpParams httpParameters = new BasicHttpParams();
            // The same timeoutMillis bounds both connecting and waiting for data on the socket.
            HttpConnectionParams.setConnectionTimeout(httpParameters, owner.timeoutMillis);
            HttpConnectionParams.setSoTimeout(httpParameters, owner.timeoutMillis);
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            HttpPost httpPost = new HttpPost(owner.url);
            // owner.formParams is reused on every send, so it is cleared first; paramValues needs
            // an entry for every name, or the request fails with "Exception".
            owner.formParams.clear();
            for (int i = 0; i < owner.paramNames.size(); i++) {
                // Names and values are cast to String, so a non-String entry also ends in the
                // generic "Exception" case.
                owner.formParams.add(new BasicNameValuePair((String) owner.paramNames.get(i), (String) owner.paramValues.get(i)));
            }
            httpPost.setEntity(new UrlEncodedFormEntity(owner.formParams, "UTF-8"));
            // Every request sends this fixed User-Agent header.
            httpPost.setHeader("User-Agent", "MyAppAgent");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            String body = owner.readStream(httpResponse.getEntity().getContent());
            if (owner.listener != null) {
                owner.listener.onSuccess(body);
            }
        } catch (ClientProtocolException e) {
            Log.i("errNetworkStatus", "ClientProtocolException");
            if (owner.listener != null) {
                owner.listener.onError("ClientProtocolException");
            }
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("errNetworkStatus", "IOException ");
            if (owner.listener != null) {
                owner.listener.onError("IOException");
            }
            e.printStackTrace();
        } catch (Exception e) {
            Log.i("errNetworkStatus", "Exception");
            if (owner.listener != null) {
                owner.listener.onError("Exception");
            }
            e.printStackTrace();
        }
    }

}
