/*
 * Feeds an array of drawable ids to a GridView, one cell per id, with the position used as both
 * item and id. The static activity set by the constructor is shared with RemoteLaunchListener,
 * which reads it, so it must be set before any cell is bound.
 */
package com.evnoto.carremotekey.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnoto.carremotekey.R;

public class ImageGridAdapter extends BaseAdapter {
    private Act_Frame frame;
    private LayoutInflater inflater;
    public static Activity activity;
    private int[] imageIds;

    public ImageGridAdapter(Act_Frame frame, Activity activity, int[] imageIDArray) {
        this.imageIds = imageIDArray;
        ImageGridAdapter.activity = activity;
        inflater = LayoutInflater.from(ImageGridAdapter.activity);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Every call inflates a new cell, decodes its bitmap again and attaches a new
        // RemoteLaunchListener, whose constructor starts an ad load.
        view = inflater.inflate(R.layout.custom_grid_item, null);
        ImageView appImage = view.findViewById(R.id.imageView);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                imageIds[position]);
        appImage.setImageBitmap(bitmap);
        appImage.setOnClickListener(new RemoteLaunchListener(this, position));
        return view;
    }
}
