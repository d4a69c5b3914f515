/*
 * Click listener whose onClick does nothing when its view is tapped.
 */
package com.evnoto.carremotekey.Activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
