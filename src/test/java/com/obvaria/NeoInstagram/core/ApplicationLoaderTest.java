/*
 * Checks ApplicationLoader's startup state under Robolectric: the coin balance, the rating state,
 * the message database and the image folder. It also checks that running onCreate again reloads
 * that state from storage.
 */
package com.obvaria.NeoInstagram.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obvaria.NeoInstagram.lib.AesCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApplicationLoaderTest {

    @Test
    public void firstRunStartsWithTenCoinsAndTheUnratedState() throws Exception {
        assertEquals(Integer.valueOf(10), ApplicationLoader.getSecretCode());
        // The rating state is held encrypted by AesCrypto, so it is compared with a freshly
        // encrypted value.
        assertEquals(AesCrypto.encryptText("http://app.example", "138"), ApplicationLoader.ratingStatus);
        assertTrue(ApplicationLoader.queryDatabase.query("messages", null) != null);
        assertTrue(new File(ApplicationLoader.imageDownloadDir).isDirectory());
    }

    @Test
    public void storedCoinsAreReadBackEncryptedAfterARestart() {
        ApplicationLoader.storeSecretCode(245);
        // The balance is saved under a fixed preference key as ciphertext, so the digits 245 never
        // appear in it. Running onCreate again decrypts it back to 245.
        String stored = ApplicationLoader.preferences.getString("96a9519b8fddd17e8cc4bba0408ffffd", null);
        assertNotEquals(null, stored);
        assertTrue(!stored.contains("245"));

        ((ApplicationLoader) RuntimeEnvironment.getApplication()).onCreate();

        assertEquals(Integer.valueOf(245), ApplicationLoader.getSecretCode());
    }

    @Test
    public void aFirstLaunchOpensTheMessageDatabaseOnceItIsUnpacked() {
        // Closing the handle and deleting the file makes onCreate take the first-launch path. The
        // query then succeeds only if that path recreates the file before opening it.
        ApplicationLoader.queryDatabase.close(); // as a first launch: no handle open and no file
        new File(ApplicationLoader.dataDirectory, "qdb.sqlite").delete();

        ((ApplicationLoader) RuntimeEnvironment.getApplication()).onCreate();

        assertTrue(ApplicationLoader.queryDatabase.query("messages", null) != null);
    }
}
