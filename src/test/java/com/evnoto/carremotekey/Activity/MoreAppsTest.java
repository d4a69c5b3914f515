package com.evnoto.carremotekey.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evnoto.carremotekey.Utility.CallAPI;
import com.evnoto.carremotekey.Utility.Glob;
import com.evnoto.carremotekey.gcm_notification.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** The exit screen's "more apps" list from the stub server, its 6-hour cache, and Act_Frame.decrypt. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private static final List<String> SERVED = Arrays.asList("Bright Flashlight", "Pocket Compass", "Level Meter");

    private PreferencesUtils pref;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStubServer();
        pref = PreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartFetchesStoresAndShowsTheOtherAppsWhoseTapOpensTheLink() throws Exception {
        BackActivity back = Robolectric.setupActivity(BackActivity.class);
        TestSupport.waitUntil(() -> back.appGrid.getChildCount() > 0);
        assertEquals(SERVED, TestSupport.shownNames(back.appGrid));
        assertTrue(pref.getPrefString("exit_json").contains("Pocket Compass"));
        assertFalse(pref.getPrefString("time_of_get_app_EXIT").isEmpty());

        back.appGrid.performItemClick(back.appGrid.getChildAt(1), 1, 1);
        Intent view = shadowOf(back).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.compass", view.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        back.appGrid.performItemClick(back.appGrid.getChildAt(1), 1, 1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStoredListIsShownForSixHoursThenRefetchedWhileOnline() throws Exception {
        String stored = "{\"data\":[{\"application_name\":\"Stored App\",\"application_link\":\"market://details?id=a.b\",\"icon\":\"a.png\"}]}";
        // hours since the stored time, online, whether the server is asked
        Object[][] cases = {{1, true, false}, {6, true, true}, {-2, true, true}, {6, false, false}};
        for (Object[] each : cases) {
            String storedTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() - (int) each[0] * 3600000L));
            pref.setPrefString("exit_json", stored);
            pref.setPrefString("time_of_get_app_EXIT", storedTime);
            TestSupport.setOnline((boolean) each[1]);
            BackActivity back = Robolectric.setupActivity(BackActivity.class);
            if ((boolean) each[2]) {
                TestSupport.waitUntil(() -> TestSupport.shownNames(back.appGrid).equals(SERVED));
                assertFalse(storedTime.equals(pref.getPrefString("time_of_get_app_EXIT")));
            } else {
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(Arrays.asList("Stored App"), TestSupport.shownNames(back.appGrid));
                assertEquals(storedTime, pref.getPrefString("time_of_get_app_EXIT"));
            }
        }
    }

    @Test
    public void aServerErrorLeavesTheScreenUpWithNoList() throws Exception {
        Glob.serverUrl += "missing/";
        BackActivity back = Robolectric.setupActivity(BackActivity.class);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(back.appGrid.getAdapter());
        assertFalse(back.isFinishing());
    }

    @Test
    public void callGetReportsErrorCodesAndConnectionFailures() throws Exception {
        List<String> failures = new ArrayList<>();
        CallAPI.ResultCallBack record = new CallAPI.ResultCallBack() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onFailure(int responseCode, String responseMsg) {
                failures.add(responseCode + " " + responseMsg);
            }

            @Override
            public void onSuccess(int responseCode, String result) {
            }
        };
        CallAPI.callGet("", "no/such/path", false, record);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Glob.serverUrl = "http://127.0.0.1:" + closedPort + "/";
        CallAPI.callGet("", "exit_11/" + Glob.appID, false, record);
        assertEquals("404 Not Found", failures.get(0));
        assertTrue(failures.get(1).startsWith("-1 "));
    }

    @Test
    public void decryptReversesItsOwnKeyAndReturnsTheInputWhenDecryptionFails() throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(Act_Frame.decryptKey.getBytes("UTF8"))));
        String sample = Base64.getEncoder().encodeToString(cipher.doFinal("sample text".getBytes()));
        assertEquals("sample text", Act_Frame.decrypt(sample));

        String notABlock = Base64.getEncoder().encodeToString(new byte[12]);
        assertEquals(notABlock, Act_Frame.decrypt(notABlock));
    }
}
