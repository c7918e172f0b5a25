package com.obvaria.NeoInstagram.lib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One SQLiteDatabase handle, name and path are static, so every DatabaseHelper shares them and
 * setDbName or setDbPath on one instance changes them for all.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static SQLiteDatabase database;

    private static String dbPath = "";
    private static String dbName = "";

    private static final Context context = ApplicationLoader.context;

    // Constructor
    public DatabaseHelper() {
        // The name is passed when the constructor runs, so set it before constructing. The schema
        // version is fixed at 1 and both callbacks are empty.
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Check if database exists
    private boolean databaseExists() {
        return context.getDatabasePath(dbPath + dbName).exists();
    }

    private void extractArchive() {
        // The archive asset has the database name with ".sqlite" swapped for ".tah", e.g.
        // "data.sqlite" becomes "data.tah", and is unpacked into dbPath.
        new ZipExtractor(ApplicationLoader.context, dbName.replace(".sqlite",
                ".tah"), dbPath).extract();
    }

    // Copy the database from assets
    private void copyFromAssets() throws IOException {

        InputStream dbInput = ApplicationLoader.context.getAssets()
                .open(dbName);

        // Path to the just created empty db
        String outFileName = dbPath + dbName;

        // Open the empty db as the output  stream
        OutputStream dbOutput = new FileOutputStream(outFileName);



		/*
         * Transfer bytes from the inputfile to the outputfile
		 */
        byte[] buffer = new byte[1024];
        int length;
        // A read of 0 or -1 ends the copy.
        while ((length = dbInput.read(buffer)) > 0) {
            dbOutput.write(buffer, 0, length);
        }

        // Close the streams
        dbOutput.flush();
        dbOutput.close();
        dbInput.close();

    }

    // Query
    public Cursor query(String table, String where) {
        // Returns null when no database is open, the table is null, or the filtered query throws,
        // so callers must check. The table and where strings are pasted as they are after "SELECT
        // * FROM" and " WHERE ".
        Cursor cursor = null;
        if (database != null && table != null) {
            if (where == null || where.isEmpty())
                cursor = database.rawQuery("SELECT * FROM " + table, null);
            else {
                try {
                    cursor = database.rawQuery("SELECT * FROM " + table
                            + " WHERE " + where, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cursor;
    }

    // Open database
    public void open(Boolean isArchive) throws IOException {
        if (databaseExists()) {
            database = SQLiteDatabase.openOrCreateDatabase(dbPath + dbName, null);
        } else {
            // When the file is missing it is filled from the archive or the plain asset, then
            // opened below. An IOException from the copy becomes an Error.
            try {
                if (isArchive) {
                    extractArchive();
                } else {
                    copyFromAssets();
                }
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
            // Opened once filled: a connection opened before the copy does not see its tables.
            database = SQLiteDatabase.openOrCreateDatabase(dbPath + dbName, null);
        }
    }

    public void setDbName(String name) {
        dbName = name;
    }

    public void setDbPath(String path) {
        dbPath = path;
    }

    // Execute statements like update and insert
    public void execute(String query) {
        // Null or empty statements, or no open database, are ignored.
        if (database != null && query != null && query.length() > 0) {
            database.execSQL(query);
        }
    }

    // Execute a statement with bound values
    public void execute(String query, Object[] args) {
        if (database != null) {
            database.execSQL(query, args);
        }
    }

    // Close database
    @Override
    public synchronized void close() {
        // This closes the shared static handle, so every other instance loses it too.
        if (database != null){
            database.close();
        }
        super.close();
    }
}
