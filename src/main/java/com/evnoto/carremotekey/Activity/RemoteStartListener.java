/*
 * Opens Act_Frame from the Car_Remote_4a it holds, then calls its handleFrameOpen; any exception
 * from that call is ignored, so the frame still opens.
 */
package com.evnoto.carremotekey.Activity;

import android.content.Intent;
import android.view.View;

class RemoteStartListener implements View.OnClickListener {

    private Car_Remote_4a remoteActivity;

    RemoteStartListener(Car_Remote_4a activity) {
        this.remoteActivity = activity;
    }

    @Override
    public void onClick(View view) {
        remoteActivity.startActivity(new Intent(remoteActivity, Act_Frame.class));
        try {
            remoteActivity.handleFrameOpen();
        } catch (Exception e) {
        }
    }
}
