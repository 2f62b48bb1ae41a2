/*
 * Drives the map screen of a logged-in MainTabActivity against a StandInServer and checks the
 * markers, polylines and route steps drawn on the GoogleMap. setUp waits until the installs list
 * holds more than ten rows, because the map marks the displays that list has loaded. Each test
 * opens the map through openMap, whose shownMap step waits for getMapAsync to hand over the map.
 * Constants.curLattitude and curLongitude decide whether a current position exists, and the market
 * filter lives in Constants too. These are static, so setUp and tearDown reset them, or one test's
 * position or filter would leak into the next.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MapDirectionFragmentTest {

    private StandInServer server;
    private MainTabActivity main;
    /**
     * A one-slot array, because the getMapAsync lambda can only capture an effectively final
     * variable; the callback fills the slot and idleUntil polls it.
     */
    private final GoogleMap[] map = new GoogleMap[1];

    @Before
    public void setUp() throws Exception {
        // A position of 0,0 counts as none: with it the map marks only the displays and draws no
        // route, as the last test shows.
        Constants.curLattitude = Constants.curLongitude = 0;
        server = TestApp.startServer();
        main = TestApp.startLoggedIn(server, "1234");
        // The map is opened only after more than ten rows are listed, so a test never opens it
        // over a half-loaded list.
        TestApp.idleUntil(() -> TestApp.shown(main).getView() != null
                && ((RecyclerView) TestApp.shown(main).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 10);
    }

    @After
    public void tearDown() {
        Constants.curLattitude = Constants.curLongitude = 0;
        // The filter test keeps a market choice through Done, so the filter goes back to all
        // markets here.
        Constants.MARKETS_ID = "0";
        Constants.MARKETS = "All";
        server.stop();
    }

    private MapDirectionFragment openMap() {
        TestApp.tap(main.findViewById(R.id.txtMap));
        return shownMap();
    }

    private MapDirectionFragment shownMap() {
        MapDirectionFragment fragment = (MapDirectionFragment) TestApp.shown(main);
        // The slot is cleared first, so the wait below cannot pass on a map left from an earlier
        // open, as after the back press in the first test.
        map[0] = null;
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TestApp.idleUntil(() -> map[0] != null);
        return fragment;
    }

    /**
     * With a position set there are 11 markers: the current position, with the default icon
     * (null), followed by the ten displays with the blue icon. The first polyline ends at the
     * first display's latitude, 40.70.
     */
    @Test
    public void withAPositionTheRouteRunsThroughTheDisplaysAndListsEveryLegsSteps() {
        Constants.curLattitude = 40.69;
        Constants.curLongitude = -74.01;
        MapDirectionFragment fragment = openMap();
        TestApp.idleUntil(() -> map[0].getMarkers().size() == 11);
        assertEquals(40.69, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertNull(map[0].getMarkers().get(0).getIcon());
        assertEquals(R.drawable.ic_blue_marker, map[0].getMarkers().get(1).getIcon().getResourceId());
        assertEquals(40.70, map[0].getMarkers().get(1).getPosition().latitude, 1e-9);
        assertEquals(11, map[0].getPolylines().size());
        assertEquals(40.70, map[0].getPolylines().get(0).getPoints().get(1).latitude, 1e-9);
        assertTrue(map[0].getCameraBounds() != null);

        // Tapping the bottom bar opens RouteFragment, whose list has one row per step (11 here)
        // and whose first row shows that step's distance text.
        TestApp.tap(fragment.getView().findViewById(R.id.layout_bottom));
        assertTrue(TestApp.shown(main) instanceof RouteFragment);
        RecyclerView steps = TestApp.shown(main).getView().findViewById(R.id.recyclerview);
        TestApp.idleUntil(() -> steps.findViewHolderForAdapterPosition(0) != null);
        assertEquals(11, steps.getAdapter().getItemCount());
        String distance = ((TextView) steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_distance)).getText().toString();
        assertEquals("Distance: 1.4 km", distance);

        // Going back and opening the route again must still give 11 steps, so a second visit
        // neither loses the route nor adds its steps twice.
        main.onBackPressed();
        fragment = shownMap();
        TestApp.idleUntil(() -> map[0].getMarkers().size() == 11);
        TestApp.tap(fragment.getView().findViewById(R.id.layout_bottom));
        RecyclerView again = TestApp.shown(main).getView().findViewById(R.id.recyclerview);
        TestApp.idleUntil(() -> again.findViewHolderForAdapterPosition(0) != null);
        assertEquals(11, again.getAdapter().getItemCount());
    }

    @Test
    public void afterAFilterTheMapMarksTheDisplaysListed() {
        // The filter screen is opened and the market picker is opened from it.
        TestApp.tap(main.findViewById(R.id.txtSortFilter));
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.llMarkets));
        RecyclerView markets = TestApp.shown(main).getView().findViewById(R.id.rvList);
        TestApp.idleUntil(() -> markets.getAdapter().getItemCount() == 4);
        // Row 3 is the last of the four markets.
        TestApp.tapRow(markets, 3);
        // The back arrow leaves the market picker without its choice; its Done keeps it.
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.imgBack));
        // After the back arrow the market id is still "0", so the choice was dropped.
        assertEquals("0", Constants.MARKETS_ID);
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.llMarkets));
        RecyclerView again = TestApp.shown(main).getView().findViewById(R.id.rvList);
        TestApp.idleUntil(() -> again.getAdapter().getItemCount() == 4);
        TestApp.tapRow(again, 3);
        // Two txtMenu taps lead back to InstallsFragment; the wait holds until its list shows the
        // 4 filtered rows.
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.txtMenu));
        TestApp.tap(TestApp.shown(main).getView().findViewById(R.id.txtMenu));
        TestApp.idleUntil(() -> TestApp.shown(main) instanceof InstallsFragment && TestApp.shown(main).getView() != null
                && ((RecyclerView) TestApp.shown(main).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 4);
        openMap();
        // No position is set, so 4 markers means one per listed display and none for the user; the
        // count is checked again after a further wait so that extra markers arriving later would
        // fail it.
        TestApp.idleUntil(() -> map[0].getMarkers().size() == 4);
        TestApp.idleUntil(() -> true);
        assertEquals(4, map[0].getMarkers().size());
    }

    /**
     * Without a position only the ten displays are marked, the first with the blue icon, and no
     * route is drawn.
     */
    @Test
    public void withNoPositionOnlyTheDisplaysAreMarked() {
        openMap();
        TestApp.idleUntil(() -> map[0].getMarkers().size() == 10);
        assertEquals(R.drawable.ic_blue_marker, map[0].getMarkers().get(0).getIcon().getResourceId());
        assertEquals(0, map[0].getPolylines().size());
    }
}
