package com.evnoto.carremotekey.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnoto.carremotekey.R;
import com.hsalf.smilerating.SmileRating;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exit screen's "rate us", its rating dialog and the final exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    private BackActivity back;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStubServer();
        back = Robolectric.setupActivity(BackActivity.class);
    }

    private Dialog pressBack() {
        back.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateUsOpensTheStorePageOnlineAndToastsOffline() {
        TestSupport.setOnline(false);
        back.findViewById(R.id.llrate).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());

        TestSupport.setOnline(true);
        back.findViewById(R.id.llrate).performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(back).getNextStartedActivity()).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://play.google.com/store/apps/details?id=com.evnoto.carremotekey", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fourOrFiveOpensTheStoreListingAndLowerRatingsThank() {
        SmileRating rating = pressBack().findViewById(R.id.smile_rating);
        for (int level : new int[] {4, 5}) {
            rating.getChildAt(level - 1).performClick();
            assertEquals("market://details?id=com.evnoto.carremotekey", shadowOf(back).getNextStartedActivity().getDataString());
        }
        rating.getChildAt(2).performClick();
        assertEquals("Thank you for given Review", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rating.getChildAt(4).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noReturnsToTheStartScreen() {
        pressBack().findViewById(R.id.btnno).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.startedClass(shadowOf(back).getNextStartedActivity()));
        assertTrue(back.isFinishing());
    }

    @Test
    public void yesWithNoAdLoadedOpensTheExitDialogWhichOnlyItsButtonCloses() {
        Dialog rating = pressBack();
        rating.findViewById(R.id.btnYes).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotSame(rating, exit);
        assertNotEquals(Typeface.DEFAULT, ((TextView) exit.findViewById(R.id.ty)).getTypeface());

        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(exit.isShowing());
        assertFalse(back.isFinishing());

        exit.findViewById(R.id.dlg).performClick();
        assertTrue(back.isFinishing());
    }
}
