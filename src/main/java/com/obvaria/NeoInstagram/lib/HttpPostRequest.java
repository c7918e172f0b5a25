/*
 * Builds a form POST from parallel name and value lists through chained setters. When async is
 * set, execute starts a thread running PollingTask. Otherwise it calls sendRequest, which checks
 * connectivity and then either calls the listener's onError or starts a thread running
 * HttpPostTask.
 */
package com.obvaria.NeoInstagram.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class HttpPostRequest {

	ArrayList paramNames = new ArrayList();
	ArrayList paramValues = new ArrayList();
	ResponseListener listener;
	String url;
	int timeoutMillis = 60000;
	private int networkType;
	private boolean async = true;
	ArrayList formParams = new ArrayList();
	boolean retryEnabled = true;

	/**
	 * Appends "\n" after every line, so "a\nb" comes back as "a\nb\n"; an IOException returns what
	 * was read so far, and the stream is closed either way.
	 */
	String readStream(InputStream in) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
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
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	// 1 = wifi, 2 = mobile, 0 = not connected or other
	private int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			int ntype = netInfo.getType();
			if (ntype == ConnectivityManager.TYPE_WIFI) {
				return 1;
			} else if (ntype == ConnectivityManager.TYPE_MOBILE) {
				return 2;
			}
		}
		// Other connected types, such as ethernet, also give 0, and sendRequest treats that as no
		// network.
		return 0;
	}

	public HttpPostRequest execute() {
		if (async) {
			new Thread(new PollingTask(this)).start();
		} else {
			sendRequest();
		}
		return this;
	}
	
	public HttpPostRequest setListener(ResponseListener listener) {
		this.listener = listener;
		return this;
	}

	public HttpPostRequest setAsync(Boolean async) {
		this.async = async;
		return this;
	}
	
	public HttpPostRequest setUrl(String url) {
		this.url = url;
		return this;
	}
	
	/**
	 * Stores the caller's list itself, not a copy; callers fill both lists in step so each name
	 * shares its value's index.
	 */
	public HttpPostRequest setParamNames(ArrayList list) {
		this.paramNames = list;
		return this;
	}
	
	public HttpPostRequest setParamValues(ArrayList list) {
		this.paramValues = list;
		return this;
	}

	/**
	 * Call setListener before this, because a failed check calls the listener directly on the
	 * calling thread.
	 */
	public void sendRequest() {
		int networkState = getNetworkType();
		// With no network the request is not sent and the listener gets onError, as when a send
		// fails.
		if (networkState == 0
				|| (this.networkType == 2 && networkState == 2))
			listener.onError("IOException");
		else
			new Thread(new HttpPostTask(this)).start();

	}
}
