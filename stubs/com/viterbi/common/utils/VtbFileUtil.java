// Stand-in for the maker's base library (com.viterbi.common): folders in the app's storage, and
// saving pictures to the gallery: a folder of the given name in the device's shared Pictures
// (added to MediaStore through the media scanner).
package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class VtbFileUtil {
    public static String getBaseFilePath(Context context, String name) {
        return getBaseFilePath(context, name, false);
    }

    // external: the app's external files storage (when mounted) instead of its internal one.
    public static String getBaseFilePath(Context context, String name, boolean external) {
        File root = external ? context.getExternalFilesDir(null) : null;
        File dir = new File(root == null ? context.getFilesDir() : root, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String folder, String fileName, boolean external) {
        return save(context, bitmap, folder, fileName, Bitmap.CompressFormat.JPEG);
    }

    public static String saveImageToGalleryPNG(Context context, Bitmap bitmap, String folder, String fileName, boolean external) {
        return save(context, bitmap, folder, fileName, Bitmap.CompressFormat.PNG);
    }

    private static String save(Context context, Bitmap bitmap, String folder, String fileName, Bitmap.CompressFormat format) {
        if (bitmap == null) return "";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) return "";
        } catch (Exception e) {
            return "";
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }
}
