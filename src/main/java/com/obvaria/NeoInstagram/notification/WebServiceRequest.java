package com.obvaria.NeoInstagram.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Fluent builder. Its package-private fields are read directly by RequestLoop and HttpPostTask.
 */
public class WebServiceRequest {
	ArrayList params = new ArrayList();
	String url;
	int timeout;
	String action;
	ResponseListener listener;
	boolean running = true;
	private boolean async = true;
	private int networkType;

	/**
	 * Reads the whole body and appends "\n" after every line, including the last. The stream is
	 * always closed. On IOException the partial text is returned.
	 */
	String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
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

	/**
	 * Returns 1 for wifi (type 1), 2 for mobile (type 0), and 0 when offline or on any other
	 * network type.
	 */
	private int getNetworkType() {
		// Get connection manager service and create a new object for getting
		// current connection info
		ConnectivityManager connManager = (ConnectivityManager) ApplicationLoader.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();

		// If the netInfo has current connections and state is connected we can
		// proceed
		if (netInfo != null && netInfo.isConnected()) {
			// Get type of network that is currently connected wifi=1 mobile=0
			switch (netInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return 1;
			case ConnectivityManager.TYPE_MOBILE:
				return 2;
			}
		}

		// If the application was unable to connect to network returning 0 for
		// fail safety
		return 0;
	}

	/**
	 * excute for Async or Sync connections
	 * 
	 * @return instance
	 */
	public WebServiceRequest execute() {
		// Async repeats sends on a loop thread every timeout ms. Sync sends once. Either way, each
		// send runs on its own new thread.
		if (async) {
			new Thread(new RequestLoop(this)).start();
		} else {
			sendRequest();
		}
		return this;
	}

	/**
	 * @setTimeout time that you want to wait for response
	 * @return instance
	 */
	public WebServiceRequest setTimeout(final int timeout) {
		// Used for the HTTP connect and read limits and also as the pause between looped sends.
		this.timeout = timeout;
		return this;

	}

	/**
	 * @setListener get this instance and parse the reponce and do some job
	 * @return instance
	 */
	public WebServiceRequest setListener(final ResponseListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * @setAsync true to repeat the request on a background thread, false to
	 *           send it once
	 * @return instance
	 */
	public WebServiceRequest setAsync(final Boolean async) {
		this.async = async;
		return this;
	}

	/**
	 * @setUrl url that shhould be send
	 * @return instance
	 */
	public WebServiceRequest setUrl(final String url) {
		this.url = url;
		return this;
	}

	/**
	 * 
	 * @param networkType
	 *            wifi and mobile=1 wifi only=2
	 */
	public WebServiceRequest setNetworkType(final int networkType) {
		this.networkType = networkType;
		return this;
	}

	/**
	 * @setAction send this param to server for doig different jobs
	 * @return instance
	 */
	public WebServiceRequest setAction(final String action) {
		this.action = action;
		return this;
	}

	public void sendRequest() {
		// If application is unable to connect to network getNetworkType method
		// will return 0
		int status = getNetworkType();
		if (status != 0) {
			// If networkType is 2 means during transmission to server it is only
			// wifi to allow transmission. If networkType is 1 will be sent on
			// wifi and mobile.
			if (networkType != 2 || status != 2) {

				Log.i("readNetworkStatus", "status= " + status);
				// Sends are not awaited, so in loop mode a slow reply can overlap the next send.
				new Thread(new HttpPostTask(this)).start();
			}
		}
	}
}
