/*
 * Downloads a media URL into ApplicationLoader's video or image folder on a background thread and
 * mirrors its progress in a status-bar notification. onPreExecute must run first: it creates the
 * notification manager and builder that updateProgress and onDownloadFinished reuse, and posts an
 * empty progress bar. The worker publishes integer percentages, each reposted under the same
 * notification id, and onPostExecute swaps the bar for a complete or failed text. download returns
 * null on success and "failed" otherwise.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.ui.ActivityDownloadedFiles;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaDownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * Fixed at 1, so every instance posts to, and replaces, the same notification.
     */
    private int notificationId = 1;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private Context context;

    public MediaDownloadTask(Context context) {
        this.context = context;
    }

    protected String download(String... link) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            URL url = new URL(link[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Only connecting is limited, to 1600 ms; no read timeout is set here.
            connection.setConnectTimeout(1600);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.connect();
            // Any status other than 200 is a failure; the finally block still runs and
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "failed";
            }
            int fileLength = connection.getContentLength();
            in = connection.getInputStream();
            // The file name is the current epoch time in milliseconds plus the chosen extension.
            String time = Long.toString(System.currentTimeMillis());
            String destPath;
            // Any URL containing ".mp4" anywhere, including its query, goes to the video folder as
            // .mp4; everything else is saved as .jpg.
            if (link[0].contains(".mp4")) {
                destPath = ApplicationLoader.videoDownloadDir + "/" + time
                        + ".mp4";
            } else {
                destPath = ApplicationLoader.imageDownloadDir + "/" + time
                        + ".jpg";
            }

            out = new FileOutputStream(destPath);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = in.read(data)) != -1) {
                total += count;
                // publishing the progress....
                if (fileLength > 0) {
                    // Percentage is total*100/length, e.g. 4096 of 16384 bytes gives 25; skipped
                    // when the server sends no length (-1).
                    publishProgress((int) (total * 100 / fileLength));
                }
                out.write(data, 0, count);
            }
        } catch (Exception e) {
            return "failed";
        } finally {
            // Runs on every exit path; if a close throws, "failed" is returned instead of the
            // success value.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException ignored) {
                return "failed";
            }
        }
        // Null means success; onDownloadFinished treats any non-null value as failure.
        return null;
    }

    protected void onDownloadFinished(String result) {
        if (result != null) {
            notificationBuilder
                    .setContentText(ApplicationLoader.context
                            .getText(R.string.downloadFailed));
        } else {
            notificationBuilder
                    .setContentText(ApplicationLoader.context
                            .getText(R.string.downloadComplete));
        }
        // Removes the progress bar
        notificationBuilder.setProgress(0, 0, false);
        // notificationId again, so the progress notification is replaced by the final text.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    protected void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        // Max is 100 in determinate mode, so the value is the published percentage.
        notificationBuilder.setProgress(100, progress[0], false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    protected String doInBackground(String... strings) {
        return download(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        onDownloadFinished(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        String ns = Context.NOTIFICATION_SERVICE;
        notificationManager = (NotificationManager) context
                .getSystemService(ns);

        // Tapping the notification opens ActivityDownloadedFiles with the notification id as the
        // "notid" extra.
        Intent notifyIntent = new Intent(ApplicationLoader.context,
                ActivityDownloadedFiles.class);
        notifyIntent.putExtra("notid", notificationId);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across tasks, updating
        // its extras.
        PendingIntent intent = PendingIntent.getActivity(
                ApplicationLoader.context, 1, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder = new NotificationCompat.Builder(
                context);
        notificationBuilder
                .setContentTitle(
                        ApplicationLoader.context.getResources().getString(
                                R.string.dwonload))
                .setContentText(
                        ApplicationLoader.context.getResources().getString(
                                R.string.downloadProgress))
                .setSmallIcon(R.drawable.ic_action_download)
                .setContentIntent(intent);
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
