/*
 * Tests the installs tab, read directly from MainTabActivity's container. The cases are paging
 * from 10 to 13 units, search and a search cleared while it loads, pull to refresh, the sort and
 * filter screen with its advertiser and campaign pickers, sorting by date once a position is
 * known, the reset button, and the offline list. setUp sets the advertiser filter to All and
 * tearDown puts back the sort and the coordinates, because all of these are static Constants
 * fields that later tests would otherwise see.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.adapter.AdvertiserListAdapter;
import com.zalrivel.POPTrackerInstaller.adapter.CampainsListAdapter;
import com.zalrivel.POPTrackerInstaller.adapter.PendingInstallsAdapter;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InstallsFragmentTest {

    private StandInServer server;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        Constants.ADVERTISERS_ID = "0";
        Constants.ADVERTISERS = "All";
        server = TestApp.startServer();
        main = TestApp.startLoggedIn(server, "1234");
    }

    @After
    public void tearDown() {
        Constants.SORTBY = "Closest Display";
        Constants.curLattitude = Constants.curLongitude = 0;
        server.stop();
    }

    private Fragment shown() {
        // The fragment in the container is whatever screen is in front, so callers check its type.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView list() {
        return shown().getView().findViewById(R.id.rv_list);
    }

    /**
     * The unit numbers listed, without the loading footer.
     */
    private List<String> units() {
        PendingInstallsAdapter adapter = (PendingInstallsAdapter) list().getAdapter();
        List<String> units = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The loading footer row has a null unit number and is skipped.
            if (adapter.getItem(i).getUnitNumber() != null) {
                units.add(adapter.getItem(i).getUnitNumber());
            }
        }
        return units;
    }

    private void waitForUnits(int count) {
        // && short-circuits, so units() only runs once an InstallsFragment with a view is in
        // front, avoiding a cast or null failure.
        TestApp.idleUntil(() -> shown() instanceof InstallsFragment && shown().getView() != null && units().size() == count);
    }

    @Test
    public void listsThePagesAndSearches() {
        // The first page holds 10 units, in order from U-101 to U-110.
        waitForUnits(10);
        assertEquals("U-101", units().get(0));
        assertEquals("U-110", units().get(9));

        // Scrolling to the last row loads the next page, which adds 3 units for 13 in all.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        waitForUnits(13);
        assertEquals("U-113", units().get(12));

        SearchView search = shown().getView().findViewById(R.id.search);
        // A submitted search for "oak" leaves only U-102.
        search.setQuery("oak", true);
        waitForUnits(1);
        assertEquals("U-102", units().get(0));
    }

    @Test
    public void aSearchClearedWhileItLoadsShowsOnlyTheWholeList() {
        waitForUnits(10);
        SearchView search = shown().getView().findViewById(R.id.search);
        // The search is submitted and then cleared without submitting, while its answer may still
        // be on the way.
        search.setQuery("oak", true);
        search.setQuery("", false);
        long end = System.currentTimeMillis() + 1000;
        // Idles for one second of wall time, so a late "oak" answer would have arrived by the
        // check.
        TestApp.idleUntil(() -> System.currentTimeMillis() > end);
        // The full first page must remain, with no search result mixed in or left in its place.
        assertEquals(10, units().size());
        assertEquals("U-101", units().get(0));
    }

    @Test
    public void aPullWithNoLocationFixReloadsTheList() {
        waitForUnits(10);
        SwipeRefreshLayout refresh = shown().getView().findViewById(R.id.sr_installlist);
        int[] at = new int[2];
        refresh.getLocationInWindow(at);
        // The drag runs down the middle of the refresh layout, from 10 to 600 pixels below its
        // top.
        float x = at[0] + refresh.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        float[] ys = {at[1] + 10, at[1] + 40, at[1] + 300, at[1] + 600};
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN, the last is UP and the ones between are MOVE, 50 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sending through the decor view routes the touch as a real one would be routed.
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, action, x, ys[i], 0));
        }
        TestApp.idleUntil(() -> refresh.isRefreshing());
        // Robolectric draws no frames, so the spinner's opening animation never ends to call the
        // listener: the test does what its end does.
        ((SwipeRefreshLayout.OnRefreshListener) shown()).onRefresh();
        // The refresh ends and the list reloads its first 10 units without a location fix.
        TestApp.idleUntil(() -> !refresh.isRefreshing());
        waitForUnits(10);
    }

    @Test
    public void filtersByTheAdvertiserPickedInSortAndFilter() {
        waitForUnits(10);
        TestApp.tap(main.findViewById(R.id.txtSortFilter));
        assertTrue(shown() instanceof SortAndFilterFragment);
        TestApp.tap(shown().getView().findViewById(R.id.llAdvertiser));
        assertTrue(shown() instanceof AdvertiserFragment);
        RecyclerView advertisers = shown().getView().findViewById(R.id.rvList);
        // The advertiser list has 4 rows with All first.
        TestApp.idleUntil(() -> advertisers.getAdapter().getItemCount() == 4);
        AdvertiserListAdapter adapter = (AdvertiserListAdapter) advertisers.getAdapter();
        assertEquals("All", adapter.getItem(0).getAdvertiserName());
        assertEquals("Peak Shoes", adapter.getItem(2).getAdvertiserName());
        TestApp.tapRow(advertisers, 2);
        TestApp.tap(shown().getView().findViewById(R.id.imgBack));
        // Picking row 2 and going back stores that advertiser's id in Constants.
        assertEquals("2", Constants.ADVERTISERS_ID);
        assertTrue(shown() instanceof SortAndFilterFragment);
        TestApp.tap(shown().getView().findViewById(R.id.llCampaigns));
        assertTrue(shown() instanceof CampaignsFragment);
        RecyclerView campaigns = shown().getView().findViewById(R.id.rvList);
        // The campaign picker loads 3 rows and is left with back, without a pick.
        TestApp.idleUntil(() -> campaigns.getAdapter().getItemCount() == 3);
        assertEquals("Trail Run", ((CampainsListAdapter) campaigns.getAdapter()).getItem(1).getCampaignName());
        main.onBackPressed();
        // txtMenu applies the filter and returns to the list.
        TestApp.tap(shown().getView().findViewById(R.id.txtMenu));

        waitForUnits(5);
        // Only the 5 units of the chosen advertiser remain, in this order.
        assertEquals(Arrays.asList("U-103", "U-104", "U-107", "U-109", "U-111"), units());
    }

    @Test
    public void withAKnownPositionTheDateSortShowsEachDisplaysStartDate() {
        waitForUnits(10);
        // The device's location fix, which Robolectric's Play services never give.
        Constants.curLattitude = 40.71;
        Constants.curLongitude = -74.0;
        TestApp.tap(main.findViewById(R.id.txtSortFilter));
        TestApp.tap(shown().getView().findViewById(R.id.llSortby));
        RecyclerView choices = shown().getView().findViewById(R.id.rvList);
        TestApp.idleUntil(() -> choices.getAdapter().getItemCount() == 2);
        // Row 1 of the 2 sort choices is the date sort, which puts U-109 first.
        TestApp.tapRow(choices, 1);
        assertTrue(shown() instanceof SortAndFilterFragment);
        TestApp.tap(shown().getView().findViewById(R.id.txtMenu));

        TestApp.idleUntil(() -> shown() instanceof InstallsFragment && shown().getView() != null
                && !units().isEmpty() && units().get(0).equals("U-109"));
        // The check waits until row 0 is bound, since only bound rows have views.
        TestApp.idleUntil(() -> list().findViewHolderForAdapterPosition(0) != null);
        // In this sort the distance field shows the display's start date.
        assertEquals("09/09/2026", ((TextView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtDistance)).getText().toString());
    }

    @Test
    public void thePickersListTheStandInsChoicesAndResetClearsTheIds() {
        waitForUnits(10);
        TestApp.tap(main.findViewById(R.id.txtSortFilter));
        // The two arrays pair up: the picker opened from rows[i] must list counts[i] choices, and
        // back closes each one.
        int[] rows = {R.id.llMediaVendor, R.id.llMediaType, R.id.llMarkets, R.id.llSortby};
        int[] counts = {3, 4, 4, 2};
        for (int i = 0; i < rows.length; i++) {
            TestApp.tap(shown().getView().findViewById(rows[i]));
            RecyclerView choices = shown().getView().findViewById(R.id.rvList);
            int count = counts[i];
            TestApp.idleUntil(() -> choices.getAdapter().getItemCount() == count);
            main.onBackPressed();
        }
        // Picks are set straight in Constants so the reset has something to clear.
        Constants.MARKETS_ID = "2";
        Constants.MARKETS = "Uptown";
        Constants.MEDIATYPE_ID = "1";
        // txtMenuOne resets the ids to "0" and goes back to the list.
        TestApp.tap(shown().getView().findViewById(R.id.txtMenuOne));
        assertEquals("0", Constants.MARKETS_ID);
        assertEquals("0", Constants.MEDIATYPE_ID);
        assertTrue(shown() instanceof InstallsFragment);
        TestApp.tap(main.findViewById(R.id.txtSortFilter));
        // After the reset the market label reads All.
        assertEquals("All", ((TextView) shown().getView().findViewById(R.id.txtMarket)).getText().toString());
    }

    @Test
    public void withNoConnectionListsTheLastListLessWhatWaitsInTheOutbox() {
        waitForUnits(10);
        // Queues a photo submission for U-102 in the local outbox table.
        SubmitInstallRequest photo = new SubmitInstallRequest();
        photo.setDisplayID("D102");
        photo.setUnitNumber("U-102");
        new DatabaseHelper(main).addPopImages(photo);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut before the list reloads.
        shadowOf(cm).setActiveNetworkInfo(null);

        TestApp.tap(main.findViewById(R.id.txtSortFilter));
        // Opening and leaving the sort screen reloads the list.
        main.onBackPressed();
        // Offline, the last list is shown without any unit that has a submission waiting: 10 − 1 =
        // 9.
        waitForUnits(9);
        assertTrue(!units().contains("U-102"));
        assertEquals("U-101", units().get(0));
    }
}
