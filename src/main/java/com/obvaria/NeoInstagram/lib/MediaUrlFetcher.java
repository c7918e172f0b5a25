/*
 * Fetches an Instagram post page in the background and pulls the direct image or video address out
 * of its meta tags. AsyncTask runs doInBackground, which calls fetchMediaUrl off the main thread.
 * onPostExecute then passes the result string to deliverResult, which forwards it to the
 * StatusListener. Every failure is reported as the string "failed" rather than an exception, and
 * the caller must check for it.
 */
package com.obvaria.NeoInstagram.lib;

import android.os.AsyncTask;

import com.obvaria.NeoInstagram.listener.StatusListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("rawtypes")
public class MediaUrlFetcher extends AsyncTask {
	private String url;
	private StatusListener callback;
	public MediaUrlFetcher(String url, StatusListener callback) {
		this.url = url;
		this.callback = callback;
	}

	@SuppressWarnings({"unchecked" })
	protected String fetchMediaUrl(Void... param) {
		try {
			url = url.replace("http://instagram.com", "https://instagram.com");
			URL urlAddress = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) urlAddress.openConnection();
			connection.setRequestMethod("GET");
			// This bounds only the connect phase, at 1600 ms; no timeout is set here for reading
			// the body.
			connection.setConnectTimeout(1600);
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(false);

			DataInputStream f = new DataInputStream(connection.getInputStream());
			String line = "";
			StringBuilder sb = new StringBuilder();
			// Reads the whole page and restores the line breaks that readLine strips.
			while ((line = f.readLine()) != null) {
				line += "\n";
				sb.append(line);
			}
			connection.disconnect();
			line = sb.toString();
			// A page without a closing head tag is treated as not being a post page.
			if (!line.contains("</head")) {
				return "failed";
			}
			// Photo pages are recognised by the instapp:photo marker and video pages by a video
			// content value. The address is the text after og:image" content=" (or og:video"
			// content=") up to the following " />. For example, og:image" content="A" /> yields A.
			if(line.contains("content=\"instapp:photo\"")) {
				String start = "og:image\" content=\"";
				String end = "\" />";
				line = line.substring(line.indexOf(start) + start.length());
				line = line.substring(0, line.indexOf(end));
				return line;
			} else if(line.contains("content=\"video\"")) {
				String start = "og:video\" content=\"";
				String end = "\" />";
				line = line.substring(line.indexOf(start) + start.length());
				line = line.substring(0, line.indexOf(end));
				return line;
			} else {
				return "failed";
			}
		} catch (IOException e) {
			return "failed";
		} catch (Exception e) {
			return "failed";
		}
	}

	/**
	 * Runs on the main thread through onPostExecute, so the listener may touch the UI.
	 */
	@SuppressWarnings("unchecked")
	protected void deliverResult(String data) {
		callback.onStatus(data);
	}

	@Override
	protected void onPreExecute() {
	}

	@SuppressWarnings("unchecked")
	protected void onProgress(Void... progress) {
	}

	/**
	 * The params are cast to Void[] to match the fetch signature; fetchMediaUrl never reads them.
	 */
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchMediaUrl((Void[]) params);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		onProgress((Void[]) values);
	}

	@Override
	protected void onPostExecute(Object data) {
		deliverResult((String) data);
	}
}
