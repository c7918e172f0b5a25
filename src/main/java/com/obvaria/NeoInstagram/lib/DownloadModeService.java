/*
 * A started service that keeps a clipboard listener registered for as long as it lives: onCreate
 * registers a ClipboardListener and onDestroy removes it. Its package-private fields are shared
 * state for that chain: ClipboardListener writes copiedText, and UrlResultCallback writes the
 * fetched mediaUrl. The other lifecycle methods only log and defer to the superclass.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class DownloadModeService extends Service {
	ClipboardManager clipboardManager;
	ClipboardListener clipboardListener;
    String copiedText = null;
    String mediaUrl = null;
	
    @Override
    public void onCreate() {
      super.onCreate();
      Log.d("Instagram Auto Donwloader", "onCreate");
      // Both fields are set here before registration, and onDestroy needs this same listener
      // instance to unregister it.
      clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      clipboardListener = new ClipboardListener(this);
      clipboardManager.addPrimaryClipChangedListener(clipboardListener);
    }
  
    @Override
    public IBinder onBind(Intent intent) {
      Log.d("Instagram Auto Donwloader", "onBind");
      return null;
    }
    
    @Override
    public void onDestroy() {
      super.onDestroy();
      // Removing the listener stops clipboard callbacks that would otherwise keep reaching this
      // destroyed service.
      clipboardManager.removePrimaryClipChangedListener(clipboardListener);
      Log.d("Instagram Auto Donwloader", "onDestroy");
    }
  
    @Override
    public void onRebind(Intent intent) {
      super.onRebind(intent);
    }
  
    @Override
    public void onStart(Intent intent, int startId) {
      super.onStart(intent, startId);
      Log.d("Instagram Auto Donwloader", "onStart startId=" + startId);
    }
  
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      Log.d("Instagram Auto Donwloader", "onStartCommand startId=" + startId);
      // Returns whatever restart mode the base Service class chooses.
      return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
      Log.d("Instagram Auto Donwloader", "onUnbind");
      return super.onUnbind(intent);
    }
}
