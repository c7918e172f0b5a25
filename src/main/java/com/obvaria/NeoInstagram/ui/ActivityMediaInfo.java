/*
 * Shows one media item passed in through intent extras, either as an image fetched through the
 * server's image proxy or as a video played in a VideoView, and offers actions on it. onCreate
 * binds the views, configures the shared ImageLoader to cache on disk only, reads the extras and
 * calls loadMedia. Clicks open the views or likes screens with the same media data, save the file
 * into the download directories, or open the link in the Instagram app. Saving reuses the loader's
 * disk-cache entry when it exists and otherwise passes the link to MediaFileDownloadCallback. Back
 * cancels downloadTask, if set, before finishing.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.FileDownloadTask;
import com.obvaria.NeoInstagram.lib.ToastHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class ActivityMediaInfo extends ActivityEnhanced implements View.OnClickListener {

	/**
	 * Builds a custom action bar showing the value of getSecretCode as the coin count. Any
	 * exception is swallowed, including a null action bar on a window without one, so the screen
	 * still opens without the bar.
	 */
	private void setupActionBar() {
		try {
			ActionBar bar = getActionBar();
			bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			bar.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
			LayoutInflater inflater = getLayoutInflater();
			View v = inflater.inflate(R.layout.include_actionbar, null);
			// coins
			coinsText = (TextView)v.findViewById(R.id.txtUserCoins);
			coinsText.setText(""+ ApplicationLoader.getSecretCode());
			coinsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			// Title
			TextView title = (TextView)v.findViewById(R.id.txtActionBarTitle);
			title.setText(R.string.title_media_info);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			// Icon
			ImageView icon = (ImageView)v.findViewById(R.id.imgActionbarIcon);
			icon.setImageResource(R.drawable.ic_main_get_like_white);
			bar.setCustomView(v, new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		} catch (NullPointerException einp) {
		} catch (Exception ep) {
		}
	}

	private void openInstagram(String targetUrl) {
		try {
			// Returns null when the Instagram package is not installed; the resulting exception
			// falls through to the catch, which opens the URL with a generic ACTION_VIEW intent
			// instead.
			Intent i = ApplicationLoader.context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
			i.setComponent(new ComponentName("com.instagram.android", "com.instagram.android.activity.UrlHandlerActivity"));
			i.setData(Uri.parse(targetUrl));
			startActivity(i);
		} catch(Exception ec) {
			Uri uri = Uri.parse(targetUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	/**
	 * Copies in 8 KB chunks. The toast appears only after the whole copy succeeds; a copy that fails
	 * midway removes its partial target. Both streams are closed in every case, and the output is
	 * flushed first.
	 */
	private void copyFile(String newPath, File sourceFile, Boolean messageFlag) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(sourceFile);
			out = new FileOutputStream(newPath);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			if(messageFlag) {
				ToastHelper.showToast(R.string.FileDownload, 2, false);
			}
		} catch (FileNotFoundException fnfe1) {
			fnfe1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			new File(newPath).delete();
		} finally {
			if (in != null) {
				try {
					in.close();
					in = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.flush();
					out.close();
					out = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Takes everything from the last dot to the end, so ".../123.jpg" gives ".jpg". The url must
	 * contain a dot, because lastIndexOf returns -1 otherwise and substring(-1) throws.
	 */
	private String getExtension(String url) {
		int i = url.lastIndexOf(".");
		String ext = url.substring(i);
		return ext;
	}

	ImageView imageView;
	private VideoView videoView;
	private TextView coinsText;
	ProgressBar loadingBar;
	
	private LinearLayout viewsButton;
	private TextView downloadButton;
		
	/**
	 * These start as null, 0 or true and are set from the intent extras in onCreate; isImage keeps
	 * true when the extra is missing.
	 */
	private String mediaId = null;
	private String mediaUrl = null;
	private String mediaLink = null;
	private String thumbnailUrl = null;
	private int likes = 0;
	private boolean isImage = true;
	/**
	 * Cancelled by onBackPressed when not null; this class never assigns it.
	 */
	FileDownloadTask downloadTask = null;
	String extraLink = null;

	/**
	 * Static, so these are reassigned by each onCreate and shared by every instance of this
	 * screen.
	 */
	static ImageLoader imageLoader;
	static DisplayImageOptions displayOptions;

	/**
	 * For an image, the media URL goes through the server proxy and the result is shown in
	 * imageView. For a video, the views button is made visible, and mediaUrl is streamed straight
	 * into the VideoView with a MediaController for playback controls.
	 */
	final void loadMedia() {
		if(isImage) {
			downloadButton.setText(R.string.downloadImage);
			imageView.setVisibility(View.VISIBLE);
			videoView.setVisibility(View.GONE);
			try {
				// Encodes the UTF-8 bytes of mediaUrl: "a/b" gives "YS9i", on one line and escaped
				// for the query.
				String url = Base64.encodeToString(mediaUrl.getBytes("UTF-8"), Base64.NO_WRAP);
				// This exact string is also the ImageLoader disk-cache key that the download click
				// rebuilds to find the saved image.
				String imgUrl = ApplicationLoader.getServerUrl()+"/instapicloader.php?url="+Uri.encode(url);
				imageLoader.displayImage(imgUrl, imageView, displayOptions, new MediaImageLoadListener(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			viewsButton.setVisibility(View.VISIBLE);
			downloadButton.setText(R.string.downloadVideo);
			imageView.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
			videoView.setVideoPath(mediaUrl);
			MediaController mediaController = new MediaController(this);
			mediaController.setMediaPlayer(videoView);
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
		}
	}

	/**
	 * For mediaId "55" and a video URL ending in ".mp4", this gives videoDownloadDir + "/55.mp4".
	 * The name depends only on the id and the extension, which is how an earlier save is detected.
	 */
	private String getMediaDownloadPath(){
		String path = null;
		if(isImage) {
			path = ApplicationLoader.imageDownloadDir+"/"+mediaId+ getExtension(mediaUrl);
		}  else {
			path = ApplicationLoader.videoDownloadDir+"/"+mediaId+ getExtension(mediaUrl);
		}
		return path;
	}

	@Override
	public void onBackPressed() {
		if(downloadTask != null) {
			// Passing true lets the running download be interrupted, not just skipped if it has
			// not started.
			downloadTask.cancel(true);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()) {
			// Both the views and likes actions do nothing without mediaLink. They send the
			// thumbnail URL when one was given and fall back to mediaUrl.
			case R.id.llGetView:
				if(mediaLink != null) {
					intent = new Intent(this, ActivityGetViews.class);
					intent.putExtra("mediaLink", mediaLink);
					intent.putExtra("mediaid", mediaId);
					if(thumbnailUrl != null) {
						intent.putExtra("mediaUrl", thumbnailUrl);
					} else {
						intent.putExtra("mediaUrl", mediaUrl);
					}
					intent.putExtra("likes", likes);
					startActivity(intent);
				}
				break;
			case R.id.txtShopLike:
				if(mediaLink != null) {
					intent = new Intent(this, ActivityGetLike.class);
					intent.putExtra("mediaLink", mediaLink);
					intent.putExtra("mediaid", mediaId);
					if(thumbnailUrl != null) {
						intent.putExtra("mediaUrl", thumbnailUrl);
					} else {
						intent.putExtra("mediaUrl", mediaUrl);
					}
					intent.putExtra("likes", likes);
					startActivity(intent);
				}
				break;
			case R.id.txtDonwloadFile:
                // A file already at the target path only triggers the "downloaded before" toast.
                // Otherwise the cached proxy image is copied when present, and the media link is
                // downloaded when it is not.
                String pathName = getMediaDownloadPath();
                // Rebuilds the proxy URL that loadMedia displayed and uses it as the cache key, so
                // an image already shown is copied from disk instead of fetched again.
                File iFile = imageLoader.getDiskCache().get(ApplicationLoader.getServerUrl()+"/instapicloader.php?url="+Uri.encode(Base64.encodeToString(mediaUrl.getBytes(), Base64.NO_WRAP)));
                File oFile = new File(pathName);
                if(!oFile.exists()) {
                    if(iFile.exists()) {
                        copyFile(pathName, iFile, true);
                    } else {
                        MediaFileDownloadCallback callback = new MediaFileDownloadCallback(this, pathName);
                        callback.downloadFile(mediaLink);
                    }
                } else {
                    ToastHelper.showToast(R.string.FileDownloadBefor, 2, false);
                }
				break;
			case R.id.txtShowInInstagram:
				openInstagram(mediaLink);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_info);
		setupActionBar();
		loadingBar = (ProgressBar)findViewById(R.id.loading);
		imageView = (ImageView) findViewById(R.id.imgMediaInfoImage);
		videoView = (VideoView)findViewById(R.id.vvMediaInfo);

		viewsButton = (LinearLayout)findViewById(R.id.llGetView);
		viewsButton.setOnClickListener(this);
		findViewById(R.id.txtShopLike).setOnClickListener(this);
		findViewById(R.id.txtShowInInstagram).setOnClickListener(this);
		
		downloadButton = (TextView)findViewById(R.id.txtDonwloadFile);
		downloadButton.setOnClickListener(this);
		
		imageLoader = ImageLoader.getInstance();
		// Placeholders cover loading, empty and failed URLs. Images are cached on disk only,
		// scaled exactly to the view, and the view is cleared before each load.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_default_img)
			.showImageForEmptyUri(R.drawable.ic_default_img)
			.showImageOnFail(R.drawable.ic_default_img_failed)
			.cacheInMemory(false)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.resetViewBeforeLoading(true)
			.build();

		// Each extra is read only when present; otherwise the field keeps its default.
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			if (extras.containsKey("mediaId")) {
				mediaId = extras.getString("mediaId");
			}
			if (extras.containsKey("mediaUrl")) {
				mediaUrl = extras.getString("mediaUrl");
			}
			if (extras.containsKey("mediaLink")) {
				mediaLink = extras.getString("mediaLink");
			}
			if (extras.containsKey("mediathumbnail")) {
				thumbnailUrl = extras.getString("mediathumbnail");
			}
			if (extras.containsKey("mediaIsImage")) {
				isImage = extras.getBoolean("mediaIsImage");
			}
			if (extras.containsKey("likes")) {
				likes = extras.getInt("likes");
			}
		}
		loadMedia();
	}

}
