package com.evnoto.carremotekey.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.evnoto.carremotekey.R;

public class Car_Remote_4a extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        ImageView remote = findViewById(R.id.remote);
        remote.setImageResource(RemoteApplication.imageResIds[RemoteApplication.selectedPosition]);
        findViewById(R.id.change).setOnClickListener(new RemoteStartListener(this));
    }

    public void handleFrameOpen() {
        finish();
    }
}
