/*
 * Click listener that starts a new Act_Frame from the one it holds, stacking another copy.
 */
package com.evnoto.carremotekey.Activity;

import android.content.Intent;
import android.view.View;

class FrameOpener implements View.OnClickListener {

    private Act_Frame frame;

    FrameOpener(Act_Frame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        frame.startActivity(new Intent(frame, Act_Frame.class));
    }
}
