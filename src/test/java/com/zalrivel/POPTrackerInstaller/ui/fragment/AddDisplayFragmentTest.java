/*
 * Fills in and saves the add-display form from the logged-in tabs. Pickers set the campaign,
 * vendor, type and market, and the location and note are typed in. Saving stores one row in the
 * local database, and a started service then sends that row to the server as AddCampaignDetail.
 * After the success dialog the new unit can be found in the installs list. The picker choices live
 * in static Constants fields that outlast a test, so setUp resets them before logging in. The
 * second test shows that a missing location stops the save.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.adapter.PendingInstallsAdapter;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddDisplayFragmentTest {

    private StandInServer server;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        // These statics keep their values from any earlier test in the same JVM, so each run
        // starts from "Select", id "0" and an empty note.
        Constants.ADDNEWCAMPAIGNS = Constants.ADDNEWMEDIAVENDOR = Constants.ADDNEWMEDIATYPE = Constants.ADDNEWMARKETS = "Select";
        Constants.ADDNEWCAMPAIGNS_ID = Constants.ADDNEWMEDIAVENDOR_ID = Constants.ADDNEWMEDIATYPE_ID = Constants.ADDNEWMARKETS_ID = "0";
        Constants.DISPLAY_NOTES = "";
        server = TestApp.startServer();
        // Logs in with PIN 1234 and returns the tab activity.
        main = TestApp.startLoggedIn(server, "1234");
        TestApp.tap(main.findViewById(R.id.txtAddDisplay));
        // The add-display link must put the form in front.
        assertTrue(TestApp.shown(main) instanceof AddDisplayFragment);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment shown() {
        return TestApp.shown(main);
    }

    /**
     * Opens a picker from its row, takes its first choice after "Select", and comes back.
     */
    private void pickFirst(int row) {
        TestApp.tap(shown().getView().findViewById(row));
        // Each picker screen shows its choices in rvList.
        RecyclerView choices = shown().getView().findViewById(R.id.rvList);
        // Row 0 is the "Select" entry, so the test waits for at least one loaded choice after it.
        TestApp.idleUntil(() -> choices.getAdapter().getItemCount() > 1);
        TestApp.tapRow(choices, 1);
        // The back arrow returns to the form, which must keep the pick.
        TestApp.tap(shown().getView().findViewById(R.id.imgBack));
        assertTrue(shown() instanceof AddDisplayFragment);
    }

    @Test
    public void aDisplayFilledThroughThePickersReachesTheServerAndTheList() {
        ((EditText) shown().getView().findViewById(R.id.etLocation)).setText("5 Harbor Way");
        pickFirst(R.id.llCampaign);
        pickFirst(R.id.llMediaVendor);
        pickFirst(R.id.llMediaType);
        pickFirst(R.id.llMarkets);
        // The first campaign choice is now shown on the form.
        assertEquals("Summer Fresh", ((TextView) shown().getView().findViewById(R.id.txtCampaign)).getText().toString());
        TestApp.tap(shown().getView().findViewById(R.id.llNotes));
        ((EditText) shown().getView().findViewById(R.id.etNote)).setText("By the ferry gate");
        TestApp.tap(shown().getView().findViewById(R.id.imgBack));
        // The unit number is read before saving so that it can be matched in the upload and in the
        // list.
        String unit = ((TextView) shown().getView().findViewById(R.id.txtDisplayId)).getText().toString();

        TestApp.tap(shown().getView().findViewById(R.id.txtMenu));
        // Saving stores the display locally before anything is sent.
        assertEquals(1, new DatabaseHelper(main).fetchNewInstallCount());
        TestApp.runStartedServices();
        // The count drops to 0 only once the started service has uploaded the row.
        TestApp.idleUntil(() -> new DatabaseHelper(main).fetchNewInstallCount() == 0);

        StandInServer.Received added = server.received("AddCampaignDetail").get(0);
        // The form's start and end dates default to today, formatted as MM/dd/yyyy.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        assertEquals(unit, added.fields.get("UnitNumber"));
        // The ids sent are those of the first choice in each picker: 10 for the campaign and 1 for
        // each of the others.
        assertEquals("10", added.fields.get("CampaignId"));
        assertEquals("1", added.fields.get("MediaVendorId"));
        assertEquals("1", added.fields.get("MediaTypeId"));
        assertEquals("1", added.fields.get("MarketId"));
        assertEquals(today, added.fields.get("StartDate"));
        assertEquals(today, added.fields.get("EndDate"));
        assertEquals("By the ferry gate", added.fields.get("InstallerNote"));
        assertEquals("5 Harbor Way", added.fields.get("Location"));

        // Confirming the success dialog leads to the installs list, which may take a few looper
        // turns to show its view.
        TestApp.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestApp.idleUntil(() -> shown() instanceof InstallsFragment && shown().getView() != null);
        ((SearchView) shown().getView().findViewById(R.id.search)).setQuery(unit, true);
        // The search result list must hold the new unit as its first row.
        RecyclerView list = shown().getView().findViewById(R.id.rv_list);
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 0
                && unit.equals(((PendingInstallsAdapter) list.getAdapter()).getItem(0).getUnitNumber()));
    }

    @Test
    public void savingWithNoLocationShowsTheMessageAndStoresNothing() {
        pickFirst(R.id.llCampaign);
        // Saving with a campaign picked but no location only shows the message.
        TestApp.tap(shown().getView().findViewById(R.id.txtMenu));
        assertEquals("Please enter the location.", TestApp.dialogMessage());
        // Neither the local database nor the server gets a row.
        assertEquals(0, new DatabaseHelper(main).fetchNewInstallCount());
        assertFalse(server.received("AddCampaignDetail").size() > 0);
    }
}
