// Stand-in for the com.huantansheng.easyphotos album picker: a plain chooser listing the videos
// (or pictures) in MediaStore; a tap hands the pick to the pending callback, leaving cancels.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Unlike the EasyPhotos picker, with its grid and multi-select, this stub lists media in rows and
 * returns exactly one item per tap.
 */
public class EasyPhotosActivity extends Activity {
    private final ArrayList<Photo> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EasyPhotos req = EasyPhotos.pending;
        if (req == null) {
            finish();
            return;
        }
        Uri base = req.onlyVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = getContentResolver().query(base, new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                photos.add(new Photo(c.getString(1), Uri.withAppendedPath(base, String.valueOf(c.getLong(0))), c.getString(2)));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<Photo>(this, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                ImageView thumb = new ImageView(getContext());
                TextView name = new TextView(getContext());
                name.setText(getItem(position).name);
                name.setPadding(24, 0, 0, 0);
                row.setPadding(24, 16, 24, 16);
                row.addView(thumb, 120, 120);
                row.addView(name);
                if (req.engine != null) req.engine.loadPhoto(getContext(), getItem(position).uri, thumb);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            SelectCallback cb = EasyPhotos.takeCallback();
            finish();
            if (cb != null) {
                ArrayList<Photo> picked = new ArrayList<>();
                picked.add(photos.get(position));
                // This stub always passes false for the library's original-image flag, which the
                // real picker sets from the user's choice.
                cb.onResult(picked, false);
            }
        });
        setContentView(list);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** Leaving without a pick (back, or finish from elsewhere) cancels the pending request. */
    @Override
    public void finish() {
        super.finish();
        SelectCallback cb = EasyPhotos.takeCallback();
        if (cb != null) cb.onCancel();
    }
}
