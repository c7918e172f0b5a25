/*
 * Static helpers for display metrics and unit conversion, cached asset typefaces, activity
 * navigation, raw text loading, connectivity and package checks, random values, a blank-string
 * test and a derived device id. The static fields density, screenSize, displayMetrics and
 * hasHardwareKeyboard are filled when the class first loads and refreshed by checkDisplaySize.
 * Most helpers read ApplicationLoader.context, so that context must be set before anything touches
 * this class; otherwise the static initializer fails.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Random;
import java.util.UUID;

public class AppUtils {
    public static boolean hasHardwareKeyboard = false;
    public static float density = 1;
    public static Point screenSize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Maps an asset path to its loaded Typeface. loadTypeface guards it by synchronizing on the
     * table itself.
     */
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();
    
    static {
    	// Density is read before checkDisplaySize runs, so dpToPx still works if the display
    	// lookup fails.
    	density = ApplicationLoader.context.getResources().getDisplayMetrics().density;
        checkDisplaySize();
    }
    
	/**
	 * Rounds up so that small sizes never collapse to zero pixels. With density 1.5, 3 dp gives
	 * 4.5 and returns 5, and 10 dp returns 15.
	 */
	public static int dpToPx(float dp) {
		if (dp == 0) {
			return 0;
		}
		return (int) Math.ceil(density * dp);
	}
	
	/**
	 * Returns a value in [min, max), excluding the upper bound. max must exceed min, because
	 * Random.nextInt throws IllegalArgumentException for a bound of zero or less.
	 */
	public static int randomInt(int min, int max) {
    	Random rand = new Random();
    	return rand.nextInt(max - min) + min;
	}
	
	/**
	 * A failed load returns null and caches nothing, so a later call with the same name tries
	 * again. A successful load is created once and then shared.
	 */
	public static Typeface loadTypeface(String assetName) {
        synchronized (typefaceCache) {
        	if (!typefaceCache.containsKey(assetName)) {
        		try {
                    Typeface t = Typeface.createFromAsset(ApplicationLoader.context.getAssets(), assetName);
                    typefaceCache.put(assetName, t);
                } catch (Exception e) {
                    return null;
                }
        	}
			return typefaceCache.get(assetName);
		}
	}
	
	public static String getStringById(int resource) {
		return ApplicationLoader.context.getString(resource);
	}
	
    /**
     * Swallows any exception, which leaves the previous field values in place.
     */
    @SuppressWarnings("deprecation")
	public static void checkDisplaySize() {
        try {
            Configuration configuration = ApplicationLoader.context.getResources().getConfiguration();
            hasHardwareKeyboard = configuration.keyboard != Configuration.KEYBOARD_NOKEYS && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
            WindowManager manager = (WindowManager) ApplicationLoader.context.getSystemService(Activity.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                    // Display.getSize is not available before HONEYCOMB_MR2, so the older width
                    // and height getters are used there.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                        screenSize.set(display.getWidth(), display.getHeight());
                    } else {
                        display.getSize(screenSize);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Finishes the activity and launches the home screen before System.exit(0) ends the process,
     * so the user lands on the launcher.
     */
    public static void exitApp(Activity activity) {
    	activity.finish();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        System.exit(0);
    }
    
    /**
     * finish is a boxed Boolean, so passing null throws NullPointerException when it is unboxed,
     * after the new activity has already been started.
     */
    public static void startActivityWithExtras(Activity from, @SuppressWarnings("rawtypes") Class to, Bundle extras, Boolean finish) {
        Intent intent = new Intent(from, to);
        intent.putExtras(extras);
        from.startActivity(intent);
        if (finish) {
        	from.finish();
        }
    }
    
    public static void startActivity(Activity from, @SuppressWarnings("rawtypes") Class to, Boolean finish) {
    	from.startActivity(new Intent(from, to));
        if (finish) {
        	from.finish();
        }
    }
    
    /**
     * Each line is re-appended with '\n', so the text always ends in a newline. With isHtml,
     * Html.fromHtml collapses those newlines; otherwise they are shown. The reader, and the stream
     * under it, is closed in finally even if reading or setText throws.
     */
    public static void loadRawText(Context context, int resource, TextView textView, Boolean isHtml) throws IOException {
    	InputStream inputStream = context.getResources().openRawResource(resource);
    	StringBuilder stringBuilder = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String line;
		try {
			while ((line = reader.readLine()) != null) {
			    stringBuilder.append(line).append('\n');
			}
			if (isHtml) {
				textView.setText(Html.fromHtml(stringBuilder.toString()));
			} else {
				textView.setText(stringBuilder);
			}
		} finally {
			reader.close();
		}
    }
    
    /**
     * Returns true as soon as any network reports CONNECTED. A missing service or a null info
     * array yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
    	boolean connected = false;
    	ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	if (manager != null) {
    		NetworkInfo[] infos = manager.getAllNetworkInfo();
    		if (infos != null) {
    			for (int i = 0; i < infos.length; i++) {
    				if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
    					return true;
    				}
    			}
    			return connected;
    		}
    	}
    	return connected;
    }
    
    /**
     * The only path to false is getApplicationInfo throwing NameNotFoundException.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
    	boolean installed = true;
    	PackageManager packageManager = context.getPackageManager();
    	try {
    		packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
    	} catch (PackageManager.NameNotFoundException e) {
    		installed = false;
    	}
    	return installed;
    }
    
	public static Drawable getDrawableById(int resource) {
		return ApplicationLoader.context.getResources().getDrawable(resource);
	}
	
	/**
	 * The length is 8 to 12 characters, because randomInt excludes 13. Each character is drawn
	 * from the 36 lowercase letters and digits.
	 */
	public static String randomString() {
		String allowChar = "0123456789qwertyuiopasdfghjklzxcvbnm";
		int length = randomInt(8, 13);
		Random rand = new Random();
		StringBuilder sb = new StringBuilder(length);
		for(int i=0; i<length;i++) {
			sb.append(allowChar.charAt(rand.nextInt(allowChar.length())));
		}
		return sb.toString();
	}
	
    /**
     * Treats as blank: null, the literal text "null", and any string that is empty or
     * whitespace-only after trimming. For example, "   " is blank but " a " is not.
     */
    public static boolean isBlank(String item) {
    	return (item == null || item.equals("null") || (item.replaceAll(" +", " ").trim().length() <= 0));
    }
	
	public static int getColorById(int resource) {
		return ApplicationLoader.context.getResources().getColor(resource);
	}

    /**
     * Builds a prefix of "91" plus seven digits, each digit being the length of a Build field mod
     * 10; a BOARD of length 7 contributes 7. The hash of that prefix and the hash of the serial
     * are combined into a UUID. If reading SERIAL by reflection fails, the text "serial" is hashed
     * instead, so all such devices share the same low half.
     */
    public static String deviceId() {
    	String devIDShort = "91" +
                Build.BOARD.length()%10 +
                Build.BRAND.length()%10 +
                Build.CPU_ABI.length()%10 +
                Build.DEVICE.length()%10 +
                Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 +
                Build.PRODUCT.length()%10;
        String serial;
        String uniqueDeviceId = "";
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();
            uniqueDeviceId = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception error) {
            serial = "serial";
            uniqueDeviceId = new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
        }
        return uniqueDeviceId;
    }
    
    /**
     * Appends a fixed suffix to the value.
     */
    public static String addSalt(String value) {
    	return value + "SALT_PLACEHOLDER";
    }
}
