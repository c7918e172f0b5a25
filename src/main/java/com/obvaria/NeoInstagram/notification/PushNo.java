/*
 * Background service that, each time it handles an intent, stores the application context and
 * default preferences in static fields and posts one notification request to the server. The
 * request is sent once, over Wi-Fi or mobile data, on a separate thread, and its response goes to
 * a PushNotificationCallback bound to this service. showNotification builds the resulting
 * notification: type 1 links to a store page for the given package id, type 2 opens the URL
 * itself, and type 3 opens the login screen.
 */
package com.obvaria.NeoInstagram.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.ui.ActivityLogin;

public class PushNo extends IntentService {
	public static Context context;
	public static WebServiceRequest request;

	public static SharedPreferences preferences;

	public PushNo() {
		super("MyWebRequestService");
	}

	private void startRequest() {
		// With async false, execute attempts the send once instead of looping; the 30000 ms
		// timeout applies to both connecting and reading.
		request = new WebServiceRequest()
		.setAction("notification")
		.setUrl(ApplicationLoader.getServerUrl() + "/webservice/pushNotification.php")
		.setAsync(false)
		.setTimeout(30000)
		.setNetworkType(1)
		.setListener(new PushNotificationCallback(this)).execute();
	}

	public void showNotification(String title, String text, String url,
			String ticker, int type) {
		Uri uri = null;
		if (type == 1) {
			try {
				uri = Uri.parse("bazaar://details?id=" + url);
			} catch (Exception ex) {
				uri = Uri.parse("http://cafebazaar.ir/app/?id=" + url);
			}
		} else if (type == 2) {
			uri = Uri.parse(url);
		}
		NotificationCompat.Builder mBuilder = null;
		if (type != 3) {
			Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
			Uri notification = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			PendingIntent pending = PendingIntent.getActivity(this, 0,
					myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			mBuilder = new NotificationCompat.Builder(this)
			.setSound(notification)
			.setSmallIcon(R.drawable.ic_launcher)
			.setTicker(ticker).setContentTitle(title)
			.setContentText(text).setContentIntent(pending)
			.setAutoCancel(true);
		} else {
			Uri notification = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// Uses the static context set in onHandleIntent, so this branch needs that method to
			// have run.
			Intent myIntent = new Intent(context, ActivityLogin.class);
			PendingIntent pending = PendingIntent.getActivity(context, 1,
					myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			mBuilder = new NotificationCompat.Builder(this)
			.setSound(notification)
			.setSmallIcon(R.drawable.ic_launcher)
			.setTicker(ticker).setContentTitle(title)
			.setContentText(text).setContentIntent(pending)
			.setAutoCancel(true);

			
		}
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification uses id 0, so each new one replaces the previous one.
		mNotificationManager.notify(0, mBuilder.build());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i("LOG", "Started :))");
		context = getApplicationContext();
		preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		startRequest();
	}
}
