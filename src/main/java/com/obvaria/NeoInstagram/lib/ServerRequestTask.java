/*
 * Sends one form POST in the background and reports the reply to a StatusListener. execute
 * supplies the URL, and doInBackground turns the arguments into a String array for sendRequest.
 * sendRequest builds the body from the paired paramNames and paramValues, sends it and stores the
 * reply text in response. onPostExecute then hands the Boolean outcome to deliverResult, which
 * calls onStatus on success and onWarning otherwise.
 */
package com.obvaria.NeoInstagram.lib;

import android.content.Context;
import android.os.AsyncTask;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ServerRequestTask extends AsyncTask {

    /**
     * Holds the last reply body, and stays null if the request fails before a body is read.
     */
    private String response = null;
    private StatusListener listener;
    private Context context;
    /**
     * In milliseconds and used for both the connect and socket timeouts, so 60 seconds each.
     */
    private int timeout = 60000;

    /**
     * Cleared and rebuilt from paramNames and paramValues on every sendRequest.
     */
    private ArrayList params = new ArrayList();
    private ArrayList paramNames = new ArrayList();
    private ArrayList paramValues = new ArrayList();

    public ServerRequestTask(Context context, StatusListener listener, ArrayList paramNames, ArrayList paramValues) {
        this.context = context;
        this.listener = listener;
        this.paramNames = paramNames;
        this.paramValues = paramValues;
    }

    private String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so a body of "ok" is returned as "ok\n".
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    protected Boolean sendRequest(String... urls) {
        Boolean status = true;
        try {
            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
            HttpConnectionParams.setSoTimeout(httpParameters, timeout);
            HttpClient client = new DefaultHttpClient(httpParameters);
            // Only the first argument is used. Calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException here, which the last catch turns into a false status.
            HttpPost httpPost = new HttpPost(urls[0]);
            params.clear();
            // A null or empty name list sends an empty form body. If paramValues is shorter than
            // paramNames, the loop throws and the request ends with a false status.
            if (paramNames != null) {
                if (paramNames.size() > 0) {
                    for (int i = 0; i < paramNames.size(); i++) {
                        params.add(new BasicNameValuePair((String) paramNames.get(i), (String) paramValues.get(i)));
                    }
                }
            }
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            httpPost.setHeader("User-Agent", "mozilla/5.0 (linux; android 4.3; g630-u10 build/neoLookAgent) applewebkit/537.36 chrome/37.0.2062.117 mobile");
            HttpResponse httpResponse = client.execute(httpPost);
            response = readStream(httpResponse.getEntity().getContent());
        } catch (ClientProtocolException e) {
            status = false;
            if (ApplicationLoader.debugMode) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            status = false;
            if (ApplicationLoader.debugMode) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            status = false;
            if (ApplicationLoader.debugMode) {
                e.printStackTrace();
            }
        }


        return status;
    }

    protected void deliverResult(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            listener.onStatus(response);
        } else {
            // The "" + prefix turns a null response into the text "null", which is what the
            // listener gets when the first request fails.
            listener.onWarning("" + response);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // execute on this raw type passes an Object[], so the urls are copied into a String[].
        return sendRequest(Arrays.copyOf(objects, objects.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        // AsyncTask runs onPostExecute on the UI thread, so the listener is called there.
        deliverResult((Boolean) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
