// Stand-in for the com.huantansheng.easyphotos album picker: builds the request and opens
// EasyPhotosActivity, which lists the device's media from MediaStore and answers the callback.
package com.huantansheng.easyphotos;

import android.content.Context;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class EasyPhotos {
    /** The request the chooser is serving; taken (and cleared) when it answers. */
    public static EasyPhotos pending;
    private final Context context;
    public final ImageEngine engine;
    public boolean onlyVideo;
    private SelectCallback callback;

    private EasyPhotos(Context context, ImageEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    public static EasyPhotos createAlbum(Context context, boolean isShowCamera, boolean isShowGif, ImageEngine engine) {
        return new EasyPhotos(context, engine);
    }

    public EasyPhotos onlyVideo() {
        onlyVideo = true;
        return this;
    }

    public void start(SelectCallback callback) {
        this.callback = callback;
        pending = this;
        context.startActivity(new Intent(context, EasyPhotosActivity.class));
    }

    public static SelectCallback takeCallback() {
        SelectCallback cb = pending == null ? null : pending.callback;
        pending = null;
        return cb;
    }
}
