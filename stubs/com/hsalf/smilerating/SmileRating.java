// Stand-in for the SmileRating widget, which no registry serves: a row of five levels, 1 to 5, that a
// user taps to rate.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private OnRatingSelectedListener listener;
    private int selectedLevel;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int level = 1; level <= 5; level++) {
            final int thisLevel = level;
            TextView button = new TextView(context);
            button.setText(String.valueOf(level));
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 24, 0, 24);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(thisLevel);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int level) {
        boolean reselected = level == selectedLevel;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i < level ? 0xFFFFC107 : 0);
        }
        selectedLevel = level;
        if (listener != null) {
            listener.onRatingSelected(level, reselected);
        }
    }
}
