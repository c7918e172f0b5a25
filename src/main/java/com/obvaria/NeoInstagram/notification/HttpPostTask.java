/*
 * Sends one form-encoded POST built from a WebServiceRequest and passes the response body to its
 * listener, on whatever thread runs this task. Failures are logged or ignored, and the listener is
 * then not called.
 */
package com.obvaria.NeoInstagram.notification;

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
import org.apache.http.params.HttpParams;

class HttpPostTask implements Runnable {
	final WebServiceRequest request;

	HttpPostTask(WebServiceRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					request.timeout);
			// The same request.timeout value, in milliseconds, bounds both connecting and waiting
			// for data.
			HttpConnectionParams.setSoTimeout(httpParameters, request.timeout);
			// Setting HttpPost request
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(request.url);
			// Clearing first means only the action field is posted, even if params held earlier
			// values.
			request.params.clear();
			request.params.add(new BasicNameValuePair("action", request.action));

			httppost.setEntity(new UrlEncodedFormEntity(request.params, "UTF-8"));
			httppost.setHeader("User-Agent", "MyAppAgent");
			HttpResponse response;
			// Getting Response From server
			response = client.execute(httppost);
			// readStream joins the body lines, each ending with a newline, and closes the stream.
			String data = request.readStream(response.getEntity().getContent());
			Log.i("DATA", data);
			// Calling interface with data
			if (request.listener != null)
				request.listener.onResponse(data);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

	}
}
