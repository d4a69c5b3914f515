package com.evnoto.carremotekey.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnoto.carremotekey.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class AppList_AdapterBack extends BaseAdapter {
    private Activity activity;
    private ArrayList urls;
    private ArrayList icons;
    private ArrayList names;

    public AppList_AdapterBack(Activity activity, ArrayList urls, ArrayList icons, ArrayList names) {
        this.activity = activity;
        this.urls = urls;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.app_list_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.name)).setText((String) names.get(position));
        final ImageView icon = view.findViewById(R.id.icon);
        final String iconUrl = (String) icons.get(position);
        icon.setTag(iconUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(iconUrl).openConnection();
                    InputStream in = connection.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A recycled cell may show another app by now.
                            if (bitmap != null && iconUrl.equals(icon.getTag())) {
                                icon.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // The placeholder stays.
                }
            }
        }).start();
        return view;
    }
}
