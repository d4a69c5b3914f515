package com.evnoto.carremotekey.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.evnoto.carremotekey.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyGridTest {

    @Test
    public void gridShowsTheSixKeysAndBackFinishesIt() {
        Act_Frame frame = Robolectric.setupActivity(Act_Frame.class);
        GridView grid = frame.findViewById(R.id.grid);
        assertEquals(6, grid.getChildCount());
        frame.findViewById(R.id.backbtn).performClick();
        assertTrue(frame.isFinishing());

        Act_Frame other = Robolectric.setupActivity(Act_Frame.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void rightImageOpensANewGridAndLeftImageDoesNothing() {
        Act_Frame frame = Robolectric.setupActivity(Act_Frame.class);
        assertTrue(frame.findViewById(R.id.leftimage).performClick());
        assertNull(shadowOf(frame).getNextStartedActivity());
        assertFalse(frame.isFinishing());

        frame.findViewById(R.id.rightimage).performClick();
        assertEquals(Act_Frame.class.getName(), TestSupport.startedClass(shadowOf(frame).getNextStartedActivity()));
    }

    @Test
    public void aTappedKeyIsShownAndChangeKeyReturnsToTheGrid() {
        for (int position : new int[] {1, 4}) {
            Act_Frame frame = Robolectric.setupActivity(Act_Frame.class);
            ((GridView) frame.findViewById(R.id.grid)).getChildAt(position).performClick();
            Intent started = shadowOf(frame).getNextStartedActivity();
            assertEquals(Car_Remote_4a.class.getName(), TestSupport.startedClass(started));

            Car_Remote_4a remote = Robolectric.buildActivity(Car_Remote_4a.class, started).setup().get();
            ImageView key = remote.findViewById(R.id.remote);
            assertEquals(RemoteApplication.imageResIds[position], shadowOf(key.getDrawable()).getCreatedFromResId());

            remote.findViewById(R.id.change).performClick();
            assertEquals(Act_Frame.class.getName(), TestSupport.startedClass(shadowOf(remote).getNextStartedActivity()));
            assertTrue(remote.isFinishing());
        }
    }
}
