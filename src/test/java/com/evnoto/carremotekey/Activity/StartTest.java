package com.evnoto.carremotekey.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evnoto.carremotekey.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's launcher, its button, and its back press to the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheKeyGridAndBackOpensTheExitScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof RemoteApplication);
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity main = Robolectric.buildActivity(Class.forName(TestSupport.startedClass(launch))
                .asSubclass(Activity.class), launch).setup().get();
        assertTrue(main instanceof MainActivity);

        main.findViewById(R.id.start).performClick();
        assertEquals(Act_Frame.class.getName(), TestSupport.startedClass(shadowOf(main).getNextStartedActivity()));

        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), TestSupport.startedClass(exit));
        assertTrue(main.isFinishing());

        TestSupport.useStubServer();
        BackActivity back = Robolectric.buildActivity(BackActivity.class, exit).setup().get();
        TestSupport.waitUntil(() -> back.appGrid.getChildCount() > 0);
        assertFalse(back.isFinishing());
    }
}
