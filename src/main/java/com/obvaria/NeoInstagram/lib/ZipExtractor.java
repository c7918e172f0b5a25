/*
 * Unpacks a zip archive from the app's assets into a destination directory, creating that
 * directory as soon as the extractor is built. Entries are handled in archive order: directory
 * entries become folders and file entries are streamed out in 1024-byte chunks.
 */
package com.obvaria.NeoInstagram.lib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    private Context context;
    private String assetName;
    private String destDir;
    private Integer bufferSize = 1024;

    public ZipExtractor(Context context, String assetName, String destDir) {
        this.assetName = assetName;
        this.destDir = destDir;
        this.context = context;
        makeDirectory("");
    }

    private void makeDirectory(String dir) {
        File f = new File(destDir + dir);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    public void extract() {
        try {

            byte[] buffer = new byte[bufferSize];
            int count;
            FileOutputStream fos;


            //open zip input stream form zip file in assets folder
            ZipInputStream zin = new ZipInputStream(this.context.getAssets().open(this.assetName));

            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());

                if (ze.isDirectory()) {
                    makeDirectory(ze.getName());
                } else {

                    // Paths are plain concatenation, so destDir needs a trailing separator, and
                    // the parent folder must already exist or the open throws.
                    fos = new FileOutputStream(destDir + ze.getName());

                    while ((count = zin.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }

                    zin.closeEntry();
                    fos.close();
                }

            }

            //close the stream
            zin.close();
        } catch (Exception e) {
            // Any failure stops extraction; files written before it stay on disk and nothing is
            // rethrown.
            Log.e("Decompress", "unzip failed", e);
        }

    }
}
