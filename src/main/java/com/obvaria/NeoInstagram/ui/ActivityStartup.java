/*
 * Splash screen that hides three images, loads three animations and starts the first one on the
 * first image, then hands control to listener classes. StartupAnimationListener receives the
 * MediaPlayer created for the startup sound, StartupFadeListener watches the shadow animation, and
 * StartupSoundToggleListener handles the sound button. The sound icon shows "on" when the
 * SOUND_STATUS preference is true.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

public class ActivityStartup extends Activity {
	private Animation mainPicAnim;
	Animation shadowAnim, textsAnim;
	ImageView neoImage1 , neoImage2, neoImage3;
	ImageView soundButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_startup);
		soundButton = (ImageView)findViewById(R.id.imgSound);
		// The preference defaults to false, and only the "on" icon is set here; otherwise the
		// layout's own image stays.
		if(ApplicationLoader.preferences.getBoolean("SOUND_STATUS", false)){
			soundButton.setImageResource(R.drawable.ic_sound_on);
		}
		soundButton.setOnClickListener(new StartupSoundToggleListener(this));
		neoImage1 = (ImageView)findViewById(R.id.imgNeo1);
		neoImage2 = (ImageView)findViewById(R.id.imgNeo2);
		neoImage3 = (ImageView)findViewById(R.id.imgNeo3);
		neoImage1.setVisibility(View.INVISIBLE);
		neoImage2.setVisibility(View.INVISIBLE);
		neoImage3.setVisibility(View.INVISIBLE);
		mainPicAnim = AnimationUtils.loadAnimation(ApplicationLoader.context, R.anim.startup_mainpic_anim);
		shadowAnim = AnimationUtils.loadAnimation(ApplicationLoader.context, R.anim.startup_shadow_anim);
		textsAnim = AnimationUtils.loadAnimation(ApplicationLoader.context, R.anim.startup_texts_anim);
		// The player is created but not started here; it is passed to the animation listener along
		// with its completion listener.
		MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.startup);
		mPlayer.setOnCompletionListener(new StartupSoundCompletionListener(this));
	    // The listener is attached right after startAnimation, which still works because the
	    // animation runs on later frames.
	    neoImage1.startAnimation(mainPicAnim);
		mainPicAnim.setAnimationListener(new StartupAnimationListener(this, mPlayer));
		shadowAnim.setAnimationListener(new StartupFadeListener(this));
	}
	@Override
	public void onPause(){
		super.onPause();
		// Calling this in onPause makes the slide transition apply when this screen is left.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	@Override
	protected void onResume() {
	    // Records this screen as the current activity so that code reading
	    // ApplicationLoader.currentActivity gets this one.
	    ApplicationLoader.currentActivity = this;
	    super.onResume();
	}
}
