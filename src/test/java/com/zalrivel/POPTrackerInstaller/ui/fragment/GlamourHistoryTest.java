/*
 * Tests the glamour and history tabs of the logged-in tab activity against a StandInServer. setUp
 * fixes the static day ranges at 7 and the history filter at "me" in Constants before logging in,
 * because those statics keep values between tests. The glamour test filters the list by search and
 * by the days bar, opens a display, adds a camera photo and waits for the started service to
 * upload it as SubmitInstallerV3. The history test switches between me and everyone, checks the
 * date header rows, opens a record and its installer's contact page, and then reopens the record
 * offline.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.adapter.PendingInstallsItemAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.ListItem;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GlamourHistoryTest {

    private StandInServer server;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        Constants.DAY_GLAMOUR = Constants.DAY_HISTORY = 7;
        Constants.ME_EVERYONE = "me";
        server = TestApp.startServer();
        main = TestApp.startLoggedIn(server, "1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment openTab(int tab) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        return TestApp.shown(main);
    }

    private RecyclerView list() {
        // Looks up rvList in whichever fragment is in front.
        return TestApp.shown(main).getView().findViewById(R.id.rvList);
    }

    private void waitForRows(int rows) {
        // The view check comes first because, right after a tab switch, the fragment may not have
        // a view yet.
        TestApp.idleUntil(() -> TestApp.shown(main).getView() != null && list().getAdapter().getItemCount() == rows);
    }

    /**
     * Drags the days bar to its right end, as far back as it goes.
     */
    private void dragDaysToTheEnd(View bar) {
        // The touch goes down at x = 1, moves to the bar's full width and lifts there, all at half
        // height, with event times 10 ms apart.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }

    private String text(int id) {
        return ((TextView) TestApp.shown(main).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void glamourListsTheDaysChosenAndItsPhotoReachesTheServer() throws Exception {
        assertTrue(openTab(1) instanceof GlamourFragment);
        waitForRows(2);
        // A search typed and cleared again leaves the list as it was for the next load.
        SearchView search = TestApp.shown(main).getView().findViewById(R.id.search);
        search.setQuery("zzz", false);
        // No display matches "zzz", so the list empties.
        waitForRows(0);
        search.setQuery("", false);
        // Clearing the query brings back the same 2 rows.
        waitForRows(2);
        dragDaysToTheEnd(TestApp.shown(main).getView().findViewById(R.id.dsBar));
        // With the bar at its end, one more display falls inside the range.
        waitForRows(3);
        // The bar writes the chosen range into Constants.DAY_GLAMOUR, which now exceeds 12 days.
        assertTrue(Constants.DAY_GLAMOUR > 12);

        TestApp.tapRow(list(), 0);
        Fragment detail = TestApp.shown(main);
        assertTrue(detail instanceof GlamourDetailFragment);
        assertEquals("U-114", text(R.id.txtTitle));
        assertEquals("Done at noon.", text(R.id.txtNotes));
        // The installed label shows the stored text under STRING_213.
        assertEquals(new Preferences(main).getString(Constants.STRING_213), text(R.id.text_installed));
        // Storage and camera permissions are granted first, so taking the photo is not held up by
        // a permission request.
        shadowOf(MyApplication.getAppInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TestApp.takeCameraPhoto(main, detail, 1);
        RecyclerView photos = detail.getView().findViewById(R.id.rvList);
        // The detail page shows 2 photos from the server plus the new one, 3 in all.
        TestApp.idleUntil(() -> ((PendingInstallsItemAdapter) photos.getAdapter()).getSize() == 3);
        TestApp.tap(detail.getView().findViewById(R.id.txtMenu));
        TestApp.runStartedServices();
        // Both conditions are needed: the server got the submission, and the local photo row was
        // removed after it.
        TestApp.idleUntil(() -> server.received("SubmitInstallerV3").size() == 1 && new DatabaseHelper(main).fetchPopImageCount() == 0);
        StandInServer.Received sent = server.received("SubmitInstallerV3").get(0);
        assertEquals("D114", sent.fields.get("DisplayID"));
        // The photo is sent with image type id 4.
        assertEquals("4", sent.fields.get("images[0].ImageTypeId"));
        assertEquals(1, sent.files.size());
        // Only the new file is uploaded, and the server then holds 3 images for D114.
        assertEquals(3, server.installImages("D114"));
    }

    @Test
    public void historyIsGroupedByDateForMeAndEveryoneAndShowsTheInstallersContact() {
        assertTrue(openTab(2) instanceof HistoryFragment);
        // With "me" checked by default the list has 2 rows.
        waitForRows(2);
        assertTrue(((RadioButton) TestApp.shown(main).getView().findViewById(R.id.radio_me)).isChecked());
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.radio_everyOne));
        // Everyone gives 4 rows, and these rows include the date headers.
        waitForRows(4);
        com.zalrivel.POPTrackerInstaller.adapter.HistoryListAdapter adapter =
                (com.zalrivel.POPTrackerInstaller.adapter.HistoryListAdapter) list().getAdapter();
        // Rows alternate header, entry, header, so row 3 is the entry under the second date.
        assertEquals(ListItem.TYPE_DATE, adapter.getItemViewType(0));
        assertEquals(ListItem.TYPE_GENERAL, adapter.getItemViewType(1));
        assertEquals(ListItem.TYPE_DATE, adapter.getItemViewType(2));

        TestApp.tapRow(list(), 3);
        assertTrue(TestApp.shown(main) instanceof HistoryDetailFragment);
        assertEquals("U-115", text(R.id.txtTitle));
        assertEquals("Ben Cole", text(R.id.txtBy));
        RecyclerView imageTypes = TestApp.shown(main).getView().findViewById(R.id.rvInstallMenu);
        // The detail page loads its 2 photo types from the server.
        TestApp.idleUntil(() -> imageTypes.getAdapter() != null && imageTypes.getAdapter().getItemCount() == 2);
        // Tapping the installer's line opens the contact page, which fills in once its data is
        // loaded.
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.llBy));
        assertTrue(TestApp.shown(main) instanceof ProfileContactFragment);
        TestApp.idleUntil(() -> text(R.id.txtUserName).equals("Ben Cole"));
        assertEquals("South Crew", text(R.id.txtMediaGroupName));
        assertEquals("555-0102", text(R.id.txtPhone));
        assertEquals("Email", text(R.id.text_email));
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.imgBack));
        // Back from the contact page returns to the same detail page.
        assertTrue(TestApp.shown(main) instanceof HistoryDetailFragment);

        // Opened with no connection, the page has no photo types, and its back arrow leaves.
        main.onBackPressed();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the network cut, the record is opened again from the list.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestApp.tapRow(list(), 3);
        assertTrue(TestApp.shown(main) instanceof HistoryDetailFragment);
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.imgBack));
        // Offline, the back arrow still returns to the history list.
        assertTrue(TestApp.shown(main) instanceof HistoryFragment);
    }
}
