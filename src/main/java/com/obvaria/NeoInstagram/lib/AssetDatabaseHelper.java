/*
 * Supplies a prepared SQLite database. open checks for the file at dbDirectory + dbName. If it is
 * absent, open first unpacks a zipped copy through ZipExtractor or copies the raw asset, then
 * opens the file and keeps the handle in a static field. dbName, dbDirectory and the handle are
 * all static, so setDbName and setDbDirectory must run before open, and every instance shares
 * their values. close releases that shared handle as well as the helper's own.
 */
package com.obvaria.NeoInstagram.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Empty until setDbName is called. The constructor also reads it, passing the value it has at
     * construction time to SQLiteOpenHelper.
     */
    private static String dbName = "";
    private static String dbDirectory = "";

    private static SQLiteDatabase database;
    /**
     * Read once when the class loads, so ApplicationLoader.context must already be set by then.
     */
    private static final Context context = ApplicationLoader.context;

    public AssetDatabaseHelper() {
        super(context, dbName, null, 1);
    }

    private boolean databaseExists() {
        File databaseFile = context.getDatabasePath(dbDirectory + dbName);
        return databaseFile.exists();
    }

    private void extractArchive() {
        // The archive name swaps the extension, so "data.sqlite" becomes "data.tah", which is
        // unpacked into dbDirectory.
        ZipExtractor zipExtractor = new ZipExtractor(ApplicationLoader.context, dbName.replace(".sqlite", ".tah"), dbDirectory);
        zipExtractor.extract();
    }

    private void copyDatabaseFromAssets() throws IOException {
        InputStream inputStream = ApplicationLoader.context.getAssets().open(dbName);
        String outFileName = dbDirectory + dbName;
        OutputStream outputStream = new FileOutputStream(outFileName);
        // Copies in 1024-byte chunks until read reports end of stream.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    // Opens the database; when it is missing, fills it from the packed ".tah" file or from assets
    public void open(Boolean isArchive) throws IOException {
        if (databaseExists()) {
            database = SQLiteDatabase.openOrCreateDatabase(dbDirectory + dbName, null);
        } else {
            try {
                // isArchive is a boxed Boolean, so a null value throws NullPointerException on
                // unboxing here.
                if (isArchive) {
                    extractArchive();
                } else {
                    copyDatabaseFromAssets();
                }
            } catch (IOException e) {
                // The checked IOException is rethrown as an unchecked Error, so a caller's
                // IOException handler will not see it.
                throw new Error("Error copying database");
            }
            // Reached only after the copy or extraction returned without an IOException.
            database = SQLiteDatabase.openOrCreateDatabase(dbDirectory + dbName, null);
        }
    }

    public void setDbName(String name) {
        dbName = name;
    }

    public void setDbDirectory(String directory) {
        dbDirectory = directory;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Closes the static database opened by open as well as any handle the helper opened itself.
     */
    @Override
    public synchronized void close() {
        // Null when open was never called.
        if (database != null) {
            database.close();
        }
        super.close();
    }

}
