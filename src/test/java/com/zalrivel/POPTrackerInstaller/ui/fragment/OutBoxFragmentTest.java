/*
 * Drives the outbox tab of a logged-in MainTabActivity against a StandInServer. setUp grants
 * storage permission, stores two photos (unit U-102 under campaign detail 502 and U-999 under
 * 999), then selects the outbox tab. The tests send the outbox and check what is kept, the badge
 * and tab title, and what the server received. Others cover errors saved in preferences, a network
 * without internet, and emailing the zipped database once storage permission arrives. entries()
 * rebuilds the rows from the adapter on each call, so waits and asserts see the current list.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.adapter.OutBoxListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallOutbox;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OutBoxFragmentTest {

    private StandInServer server;
    private MainTabActivity main;
    private OutBoxFragment outbox;

    /**
     * Makes a JPEG in the files dir named after the unit and stores it as an outbox photo for the
     * given display, unit and campaign detail.
     */
    private void storePhoto(String displayId, String unit, String campaignDetailId) throws Exception {
        TestApp.storePhoto(main, displayId, unit, campaignDetailId, TestApp.makeImage(new File(main.getFilesDir(), unit + ".jpg"), 0xFF3366CC));
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        main = TestApp.startLoggedIn(server, "1234");
        // Permission is granted before the photos are stored; the email test revokes it again to
        // reach the permission request.
        shadowOf(MyApplication.getAppInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storePhoto("D102", "U-102", "502");
        storePhoto("D999", "U-999", "999");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(MainTabActivity.TAB_OUTBOX).select();
        // Selecting the tab puts a new OutBoxFragment on screen, so the field is read only after
        // selecting.
        outbox = (OutBoxFragment) TestApp.shown(main);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads each row back through getArrayValueAt, in adapter order.
     */
    private List<SubmitInstallOutbox> entries() {
        OutBoxListAdapter adapter = (OutBoxListAdapter) ((RecyclerView) outbox.getView().findViewById(R.id.rvList)).getAdapter();
        List<SubmitInstallOutbox> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            entries.add((SubmitInstallOutbox) adapter.getArrayValueAt(i));
        }
        return entries;
    }

    @Test
    public void sendingKeepsTheRefusedEntryWithItsError() {
        assertEquals(2, entries().size());
        assertEquals("U-102", entries().get(0).getUnitNumber());
        TestApp.tap(outbox.getView().findViewById(R.id.txtMenu));
        TestApp.idleUntil(() -> entries().size() == 1 && server.received("AddImageFailLog").size() == 3);

        SubmitInstallOutbox refused = entries().get(0);
        assertEquals("U-999", refused.getUnitNumber());
        // The refused row stays, flagged with the server's "was not found" message, and the badge
        // and the tab title both count it as 1.
        assertTrue(refused.isError());
        assertTrue(refused.getErrorMsg().contains("was not found"));
        assertEquals(1, new Preferences(main).getInt(Constants.OUTBOX_BADGE_COUNT, 0));
        assertEquals("Outbox (1)", ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(MainTabActivity.TAB_OUTBOX).getText().toString());
        assertEquals(1, server.installImages("D102"));
        // The image part is over 100 bytes, so the photo's content was uploaded and not just a
        // name; the fail log names campaign detail 999.
        assertTrue(server.received("SubmitInstallerV3").get(0).files.get("images[0].ImageName").length > 100);
        assertEquals("999", server.received("AddImageFailLog").get(0).fields.get("CampaignDetailId"));

        // The Send is over: Email no longer answers that the outbox is being sent.
        TestApp.tap(outbox.getView().findViewById(R.id.txtMenuOne));
        assertTrue(TestApp.shown(main) instanceof EmailOutBoxFragment);
    }

    @Test
    public void everyUnitWithASavedErrorIsMarked() {
        // Saved errors are keyed by strUnitId; switching tabs away and back rebuilds the outbox,
        // so it reads this preference.
        new Preferences(main).putString(Constants.ERROR_ARRAY, "[{\"strUnitId\":\"U-102\",\"strErrorMsg\":\"late\"},"
                + "{\"strUnitId\":\"U-999\",\"strErrorMsg\":\"refused\"}]");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(MainTabActivity.TAB_INSTALL).select();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(MainTabActivity.TAB_OUTBOX).select();
        outbox = (OutBoxFragment) TestApp.shown(main);
        assertTrue(entries().get(0).isError());
        assertTrue(entries().get(1).isError());
        // Row 0 is U-102, so it carries the message saved for that unit, "late".
        assertEquals("late", entries().get(0).getErrorMsg());
    }

    @Test
    public void aNetworkThatDoesNotReachTheInternetIsToldWeakAndNothingIsSent() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities give the active network no internet capability.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        TestApp.tap(outbox.getView().findViewById(R.id.txtMenu));
        // The dialog ends with the text stored under STRING_242, and after a further wait nothing
        // has reached SubmitInstallerV3 and both rows remain.
        assertTrue(TestApp.dialogMessage().endsWith(new Preferences(main).getString(Constants.STRING_242)));
        TestApp.idleUntil(() -> true);
        assertTrue(server.received("SubmitInstallerV3").isEmpty());
        assertEquals(2, entries().size());
    }

    @Test
    public void emailingTheOutboxSendsTheZippedDatabaseOnceStorageIsAllowed() throws Exception {
        // With storage denied, Email still opens its screen but asks for the permission first.
        shadowOf(MyApplication.getAppInstance()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.tap(outbox.getView().findViewById(R.id.txtMenuOne));
        assertTrue(TestApp.shown(main) instanceof EmailOutBoxFragment);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(MyApplication.getAppInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric only records the request, so the test grants the permission and hands the
        // result to the activity itself.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestApp.idleUntil(() -> !server.received("EmailOutbox").isEmpty());
        StandInServer.Received mail = server.received("EmailOutbox").get(0);
        // UserId "1" is the id of the user logged in by setUp.
        assertEquals("1", mail.fields.get("UserId"));
        byte[] zip = mail.files.get("POPT_database.zip");
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("POPTInstallerBackup.db", entry.getName());
            // The zip holds the database backup as its first entry, and that entry begins with the
            // SQLite file header "SQLite format 3".
            assertEquals("SQLite format 3", new String(in.readNBytes(15)));
        }
    }
}
