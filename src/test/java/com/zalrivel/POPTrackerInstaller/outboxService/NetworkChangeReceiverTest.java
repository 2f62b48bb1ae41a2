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
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The background upload: the main screen's receiver starts the outbox service when the network
 * comes back, and the service sends what waits.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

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
        new Preferences(main).putInt(Constants.OUTBOX_BADGE_COUNT, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNetworkComingBackSendsTheOutbox() {
        MyApplication.getAppInstance().sendBroadcast(new Intent(Constants.CONNECTIVITY_ACTION));
        TestApp.idleUntil(() -> shadowOf(MyApplication.getAppInstance()).peekNextStartedService() != null);
        TestApp.runStartedServices();
        DatabaseHelper db = new DatabaseHelper(main);
        TestApp.idleUntil(() -> db.fetchNewInstallCount() == 0);
        assertEquals("P-1", server.received("AddCampaignDetail").get(0).fields.get("UnitNumber"));
        assertEquals(0, new Preferences(main).getInt(Constants.OUTBOX_BADGE_COUNT, -1));
    }

    @Test
    public void noNetworkStartsNothing() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MyApplication.getAppInstance().sendBroadcast(new Intent(Constants.CONNECTIVITY_ACTION));
        TestApp.idleUntil(() -> true);
        assertNull(shadowOf(MyApplication.getAppInstance()).peekNextStartedService());
        assertEquals(1, new DatabaseHelper(main).fetchNewInstallCount());
    }
}
