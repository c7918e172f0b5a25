/*
 * Downloads one URL to a fixed file path on a background thread, optionally showing a horizontal
 * progress dialog, and reports the outcome to a DownloadCallback. The AsyncTask lifecycle sets the
 * order: onPreExecute builds the dialog on the UI thread, doInBackground streams the bytes and
 * publishes percentages as strings, onProgressUpdate moves the bar, and onPostExecute dismisses
 * the dialog and hands the result to the callback. The result is null on success and "failed" when
 * any exception is raised.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask extends AsyncTask<String, String, String> {

    private DownloadCallback callback;
    private String result;
    private String destPath;
    private ProgressDialog progressDialog;
    private boolean showProgress;
    private Context context;

    public FileDownloadTask(Context context, DownloadCallback callback, String destPath, boolean showProgress) {
        this.context = context;
        this.callback = callback;
        this.destPath = destPath;
        this.showProgress = showProgress;
    }

    protected String download(String... sUrl) {

        String status = null;
        try {
            // Only the first argument is used; any further URLs are ignored.
            URL url = new URL(sUrl[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            // Opening the file truncates any existing content at destPath.
            OutputStream output = new FileOutputStream(destPath);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                if (showProgress && fileLength > 0) {
                    // Percent is total times 100 over the length, e.g. 512 of 2048 bytes gives
                    // "25"; the long product keeps large files from overflowing. With an unknown
                    // length (-1) no progress is published.
                    publishProgress("" + (int) (total * 100 / fileLength));
                }
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            status = "failed";
            Log.e("Error: ", e.getMessage());
        }

        // Also stored in the field, which onDownloadFinished reports instead of its parameter;
        // both hold the same value.
        result = status;
        return result;

    }

    protected void onDownloadFinished(String result) {
        // The dialog exists only when showProgress was set in onPreExecute, so the same flag
        // guards it here.
        if (showProgress) {
            progressDialog.dismiss();
        }
        callback.onResult(this.result);
    }

    protected void updateProgress(String... progress) {
        if (showProgress) {
            // Parses the percentage string published by download back into the bar value.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }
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
        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(ApplicationLoader.context
                    .getString(R.string.downloading));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgress(values);
    }
}
