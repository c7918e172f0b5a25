/*
 * Android Application subclass that builds process-wide static state when the app starts: it opens
 * the config SharedPreferences, restores an integer code from an encrypted preference, sets
 * ratingStatus, creates storage directories, opens two SQLite helpers and configures the image
 * loader. Other code reads this state through public static fields and getters, so context,
 * preferences and editor stay null until onCreate has run, and no static accessor that touches
 * them may be called earlier. The stored code is wrapped in fixed prefix and suffix strings and
 * encrypted with a key built by the same chain of string steps in both onCreate and
 * storeSecretCode, so the two chains must stay identical or the stored value cannot be read back.
 */
package com.obvaria.NeoInstagram.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.obvaria.NeoInstagram.lib.AesCrypto;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.AssetDatabaseHelper;
import com.obvaria.NeoInstagram.lib.DatabaseHelper;
import com.obvaria.NeoInstagram.lib.NetworkUtils;
import com.obvaria.NeoInstagram.model.Salt;
import com.obvaria.NeoInstagram.ui.adapter.SuffixAppender;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ApplicationLoader extends Application {
    public static Activity currentActivity = null;
    public static Context context;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static LayoutInflater layoutInflater;

    public static String dataDirectory = "";
    public static AssetDatabaseHelper database = null;
    public static DatabaseHelper queryDatabase = null;
    /**
     * Evaluated once when the class is initialized; the three directory paths below are built from
     * it.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String tempDir = externalStorageDir + "/appvendor/neoInstagram/temp";
    public static final String imageDownloadDir = externalStorageDir + "/appvendor/neoInstagram/download/image";
    public static final String videoDownloadDir = externalStorageDir + "/appvendor/neoInstagram/download/video";

    /**
     * new Handler() with no argument binds to the looper of the thread that first initializes this
     * class.
     */
    public static final Handler handler = new Handler();

    /**
     * Replaced in onCreate by the decoded stored value, or by 10 when nothing is stored.
     */
    private static Integer secretCode = 0;
    public static Boolean isFirst = false;
    public static String ratingStatus = "";

    public static int pageSize = 100;
    public static int followedByCount = 0;
    public static Boolean debugMode = false;
    /**
     * Each array has six tiers, and viewCosts equals followerCosts; likeCosts are two thirds of
     * followerCosts, for example 800 against 1200 in the first tier.
     */
    public static int[] followerCosts = { 1200, 2400, 3600, 4800, 6000, 12000 };
    public static int[] viewCosts = { 1200, 2400, 3600, 4800, 6000, 12000 };
    public static int[] likeCosts = { 800, 1600, 2400, 3200, 4000, 8000 };

    public static ArrayList pendingList = new ArrayList();
    public static String pendingUser = null;

    /**
     * Needs preferences from onCreate, and returns the default URL when no SERVER_URL value is
     * stored.
     */
    public static String getServerUrl() {

        // A setting in the config preferences may point the app at another server.
        return preferences.getString("SERVER_URL", "http://wsv2.service.example");

    }

    /**
     * Needs editor from onCreate. secretCode changes in memory before encryption runs, so if a
     * later step throws, the new value stays in memory but is not persisted, and the exception is
     * only printed.
     */
    public static void storeSecretCode(Integer code) {
        try {
            secretCode = code;

            // Key derived from a fixed chain of salting steps
            String salt = AesCrypto.appendKey(AppUtils.addSalt(NetworkUtils.encode(Salt.addSalt(SuffixAppender.appendSuffix("")))));
            // sp goes as the first argument to encryptText, and it must equal the string onCreate
            // passes to decryptText.
            String sp = addSuffix(salt);
            // With code 10 the plaintext is secretPrefix, then "10", then secretSuffix; onCreate
            // strips both strings to recover the number.
            String text = secretPrefix + secretCode + secretSuffix;
            String encText = AesCrypto.encryptText(sp, text);

            editor.putString("96a9519b8fddd17e8cc4bba0408ffffd", encText);
            // commit writes synchronously, so the value is on disk before the method returns.
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String secretPrefix = "vdv80ja28pwg15ls7609";
    private static String secretSuffix = "119788tydta879rvx210jzf0596xpaa";

    /**
     * Each setter commits at once through the shared editor, so a call made before onCreate fails
     * on a null editor.
     */
    public static void setUserPicture(String userPicture) {
        editor.putString("U_P", userPicture);
        editor.commit();
    }

    public static String getUserPicture() {
        return preferences.getString("U_P", null);
    }

    public static void setUserId(String userId) {
        editor.putString("USER_ID", userId);
        editor.commit();
    }

    /**
     * Defaults to "0", unlike the other user getters, which default to null.
     */
    public static String getUserId() {
        return preferences.getString("USER_ID", "0");
    }

    public static void setUserName(String userName) {
        editor.putString("USER_NAME", userName);
        editor.commit();
    }

    public static String getUserName() {
        return preferences.getString("USER_NAME", null);
    }

    public static void setUserAccess(String userAccess) {
        editor.putString("USER_ACCESS", userAccess);
        editor.commit();
    }

    public static String getUserAccess() {
        return preferences.getString("USER_ACCESS", null);
    }

    // Compares the app's signing certificate with the expected one
    public static Boolean isSignatureValid() {
        try {
            Signature[] sig = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            String[] signCodes = {
                    "30820268308201d1020415e320f7300d06092a864886f70d0101050500307a311530130603550403130c48616d7a656820426172616d3121301f060355040b13184e656f204c6f6f6b2044657369676e6572732047726f75703110300e060355040a1307556e6b6e6f776e310d300b06035504071304416d6f6c3110300e06035504081307556e6b6e6f776e310b30090603550406130249523020170d3135303330343230333030305a180f32303730303330343230333030305a307a311530130603550403130c48616d7a656820426172616d3121301f060355040b13184e656f204c6f6f6b2044657369676e6572732047726f75703110300e060355040a1307556e6b6e6f776e310d300b06035504071304416d6f6c3110300e06035504081307556e6b6e6f776e310b300906035504061302495230819f300d06092a864886f70d010101050003818d0030818902818100952aad51153f47def56267e3c7ef7ea93baf0d03f255304519c9dbb450d1c4b4bec59fc105632c242131f1460919f1c755768bcbe5ceb5b3e08c4e48141a08a36c7de0c9d0e3bf984e28a3558245a451c43ea9dd703c6188078da45976ef01ebf7f1116b03ff5d60738f2a9e265a5790a52619fca7aefbbe05ff04ef1b87bb250203010001300d06092a864886f70d01010505000381810051c7430fee307f5c332f4f61ec143d0bd03ee99f7f82cd77aae6a7f19c0141e069e03ee306de270800a942bf0fdd530c1828510a48a527284869f110da97110ae1be063b7096338ab08048ff814730b2228368a3667293d5082f67189bccd825b1d6de92d1635405a2343bef5d267461c538408a917a4ecd22dd4592f661f7bc"
            };
            // Only the first signature is compared, as one hex string from toCharsString against
            // the single expected entry.
            String sn = sig[0].toCharsString();
            if (!sn.equals(signCodes[0])) {
                Log.i("signatures)", "invalid");

                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("signatures)", "invalid2");
            return false;
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * True only when a value is stored and is not blank after trimming, so "  " gives false.
     */
    public static boolean hasUserAccess() {
        return getUserAccess() != null && getUserAccess().trim().length() > 0;
    }

    public static Integer getSecretCode() {
        return secretCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These four statics must be set first, because everything below and every static getter
        // reads context, preferences or editor.
        context = getApplicationContext();
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Defaults to true when the flag has never been written; this class never writes it.
        isFirst = preferences.getBoolean("isFirst", true);

        try {
            // Same key chain as storeSecretCode, so any change here must be mirrored there.
            String salt = AesCrypto.appendKey(AppUtils.addSalt(NetworkUtils.encode(Salt.addSalt(SuffixAppender.appendSuffix("")))));
            String sp = addSuffix(salt);
            String encKey = "96a9519b8fddd17e8cc4bba0408ffffd";
            String encText = preferences.getString(encKey, null);
            if (encText != null) {
                String decText = AesCrypto.decryptText(sp, encText);
                // replace removes every occurrence, so what remains must be only digits. Otherwise
                // parseInt throws, secretCode keeps its earlier value, and both the re-store and
                // the ratingStatus step are skipped.
                decText = decText.replace(secretPrefix, "");
                decText = decText.replace(secretSuffix, "");
                secretCode = Integer.parseInt(decText);
            } else {
                secretCode = 10;
            }

            // Re-encrypts and stores the value on every launch, so after the first run the
            // preference always exists.
            storeSecretCode(secretCode);

            // A value of 0 (the default) keeps the stored or default ratingStatus. Any positive number
            // rebuilds ratingStatus with that number as the key.
            int siteNumber = preferences.getInt("14826b4e97496bf22fbd24dba72be3df", 0);
            String sitesEnc = "138";
            // This key is one character longer than the siteNumber key above, so the two are
            // separate preferences; the default is encryptText applied to "138".
            ratingStatus = preferences.getString("14826b4e97496bf22fbd24dba72be3dff", AesCrypto.encryptText("http://app.example", sitesEnc));
            if (siteNumber > 0) {
                sitesEnc = siteNumber + "";
                ratingStatus = AesCrypto.encryptText("http://app.example", sitesEnc);

                editor.putString("14826b4e97496bf22fbd24dba72be3dff", AesCrypto.encryptText("http://app.example", ratingStatus));
                editor.commit();
            }
        } catch (Exception e) {

            // Failures in the key, code or ratingStatus steps are silent unless debugMode is true.
            if (debugMode)
                e.printStackTrace();
        }

        // Environment.getDataDirectory() is usually /data, giving /data/data/<package>/databases/,
        // and both database helpers below use this path.
        dataDirectory = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";
        (new File(dataDirectory)).mkdirs();

        (new File(tempDir)).mkdirs();
        (new File(imageDownloadDir)).mkdirs();
        (new File(videoDownloadDir)).mkdirs();

        // An IOException from open is only printed, so the helper stays assigned even when it
        // failed to open; queryDatabase below follows the same pattern.
        database = new AssetDatabaseHelper();
        database.setDbName("db.sqlite");
        database.setDbDirectory(dataDirectory);
        try {
            database.open(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        queryDatabase = new DatabaseHelper();
        queryDatabase.setDbName("qdb.sqlite");
        queryDatabase.setDbPath(dataDirectory);
        try {
            queryDatabase.open(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs last because it needs context and the tempDir created above.
        initImageLoader();
    }

    public static void initImageLoader() {
        File cacheDir = new File(tempDir);

        // LIFO serves the newest requests first. Disk files are named by the MD5 hash of the image
        // URI and kept in an unlimited cache under tempDir, and the memory cache keeps one size
        // per image.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Appends a fixed tail; storeSecretCode and onCreate both call it, so their key strings match.
     */
    public static String addSuffix(String salt) {
        return salt + "96a9519b@@";
    }
}
