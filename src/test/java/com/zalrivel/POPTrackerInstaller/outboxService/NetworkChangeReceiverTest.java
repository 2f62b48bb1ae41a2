/*
 * Checks the outbox upload against a local StandInServer. Each test logs in with PIN 1234 and
 * queues one new display, P-1. Robolectric records started services without running them, so the
 * tests run SensorService explicitly and then wait on the database and preferences. One test sends
 * the connectivity broadcast, one starts the service directly with two extra photos, and one
 * removes the network first.
 */
package com.zalrivel.POPTrackerInstaller.outboxService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.AddDisplayRequest;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.StandInServer;

/**
 * The background upload: the main screen's receiver starts the outbox service when the network
 * comes back, and the service sends what waits.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /**
     * A new server per test, stopped in tearDown.
     */
    private StandInServer server;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        main = TestApp.startLoggedIn(server, "1234");
        AddDisplayRequest display = new AddDisplayRequest();
        display.setUnitNumber("P-1");
        display.setLocation("1 Dock Rd");
        display.setCampaignId("13");
        display.setMediaVendorId("2");
        display.setMediaTypeId("3");
        display.setMarketId("3");
        display.setStartDate("12/01/2026");
        display.setEndDate("12/31/2026");
        display.setInstallerNote("");
        display.setUserId(1);
        display.setSubmitDate("12/01/2026 09:00:00");
        new DatabaseHelper(main).addNewInstaller(display);
        // The badge is set to match the one queued display, so a reset to 0 can be seen.
        new Preferences(main).putInt(Constants.OUTBOX_BADGE_COUNT, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNetworkComingBackSendsTheOutbox() {
        // Reaches the receiver that the main screen registered for this action.
        MyApplication.getAppInstance().sendBroadcast(new Intent(Constants.CONNECTIVITY_ACTION));
        // Waits until the receiver has asked for the service, then runs it.
        TestApp.idleUntil(() -> shadowOf(MyApplication.getAppInstance()).peekNextStartedService() != null);
        TestApp.runStartedServices();
        DatabaseHelper db = new DatabaseHelper(main);
        // The queue empties only once the upload has been answered.
        TestApp.idleUntil(() -> db.fetchNewInstallCount() == 0);
        // The server keeps each request's fields by endpoint, so the unit number sent can be
        // checked.
        assertEquals("P-1", server.received("AddCampaignDetail").get(0).fields.get("UnitNumber"));
        // A default of -1 tells a missing key apart from a badge reset to 0.
        assertEquals(0, new Preferences(main).getInt(Constants.OUTBOX_BADGE_COUNT, -1));
    }

    @Test
    public void aRefusedPhotoIsTriedAgainOnlyWhileThePassesChangeSomething() throws Exception {
        // A photo of a display the server does not know, and one whose file is no image.
        TestApp.storePhoto(main, "D999", "U-999", "999", TestApp.makeImage(new File(main.getFilesDir(), "refused.jpg"), 0xFF3366CC));
        // This file is never written, so the row points at no image.
        TestApp.storePhoto(main, "D102", "U-102", "502", new File(main.getFilesDir(), "missing.jpg"));
        // Starts the service directly, without the broadcast.
        Robolectric.buildService(SensorService.class).create().startCommand(0, 1);
        Preferences pref = new Preferences(main);
        // ISSYNCON defaults to true, so an unset flag counts as still syncing.
        TestApp.idleUntil(() -> new DatabaseHelper(main).fetchNewInstallCount() == 0 && !pref.getBoolean(Constants.ISSYNCON, true));
        // 1.5 s more of real time gives any further pass the chance to send again.
        long end = System.currentTimeMillis() + 1500;
        TestApp.idleUntil(() -> System.currentTimeMillis() > end);
        int refused = 0;
        for (StandInServer.Received sent : server.received("SubmitInstallerV3")) {
            refused += "D999".equals(sent.fields.get("DisplayID")) ? 1 : 0;
        }
        // D999 must have been submitted exactly twice, not once and not more within the extra
        // wait.
        assertEquals(2, refused);
        // One of the two photos stays queued.
        assertEquals(1, new DatabaseHelper(main).fetchPopImageCount());
    }

    @Test
    public void noNetworkStartsNothing() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the broadcast should start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyApplication.getAppInstance().sendBroadcast(new Intent(Constants.CONNECTIVITY_ACTION));
        // A condition that is already true runs one 50 ms slice of the main looper.
        TestApp.idleUntil(() -> true);
        assertNull(shadowOf(MyApplication.getAppInstance()).peekNextStartedService());
        // The queued display is still there, so nothing was sent.
        assertEquals(1, new DatabaseHelper(main).fetchNewInstallCount());
    }
}
