package com.bravoro.transfer3.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class VTBStringUtils {

    /**
     * The picture at path inside the assets folder, or null when it is missing or not a picture.
     */
    public static Drawable getDrawableFromAssetsFile(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return toDrawable(context, BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The picture file at filePath, or null when it cannot be decoded.
     */
    public static Drawable path2Drawable(Context context, String filePath) {
        return toDrawable(context, BitmapFactory.decodeFile(filePath));
    }

    /**
     * The id of the drawable (or mipmap) called name, 0 when there is none.
     */
    public static int getResource(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    private static Drawable toDrawable(Context context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
