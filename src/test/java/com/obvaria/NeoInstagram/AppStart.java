/*
 * Robolectric test that walks the app from its launcher activity through up to five screens. Each
 * screen is driven to idle, saved as a PNG and followed by the activity it starts, and the login
 * screen gets a scripted login on the way.
 */
package com.obvaria.NeoInstagram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvaria.NeoInstagram.api.LoginDialog;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.ui.ActivityLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app from the manifest's launcher activity under Robolectric, against the
 * web-service stand-in, idles through the splash, logs in as the stand-in's user sara, follows each screen the app opens and writes a PNG
 * of it to target/screens/. Run with: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestBase {

    @Test
    public void run() throws Exception {
        // The screens.dir system property overrides the default folder.
        File screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        Intent intent = ApplicationLoader.context.getPackageManager()
                .getLaunchIntentForPackage(ApplicationLoader.context.getPackageName());
        // Stops after five screens or when the last one started nothing.
        for (int step = 1; intent != null && step <= 5; step++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so it is on screen
            // before the capture.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Four seconds of looper time let timed steps such as a splash delay fire before the
            // capture.
            idle(4000);
            File png = new File(screens, step + "-" + screen.getSimpleName() + ".png");
            // Step 2 with screen class X gives "2-X.png".
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + step + ": " + screen.getSimpleName() + " -> " + png);
            if (activity instanceof ActivityLogin) {
                // The user logs in with a stand-in account; the test plays the dialog's browser.
                activity.findViewById(R.id.LLLoginLoginToInsta).performClick();
                browse((LoginDialog) ShadowDialog.getLatestDialog(), "sara", "sara123");
            }
            // The activity the screen asked to start becomes the next step's intent; null ends the
            // walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws Exception {
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
