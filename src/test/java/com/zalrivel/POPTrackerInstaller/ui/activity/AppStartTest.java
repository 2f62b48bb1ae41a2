/*
 * Checks the start-up path and tab navigation. The splash waits 3 s and then starts either the PIN
 * screen or the tabs, depending on stored login preferences. FragmentHistory keeps the order of
 * tabs visited. In MainTabActivity, back returns to the previous tab with that tab's own top
 * screen, and finishes the activity at the first tab's root.
 */
package com.zalrivel.POPTrackerInstaller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.ui.fragment.InstallsFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.OutBoxFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.SortAndFilterFragment;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.FragmentHistory;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Advances the clock past the splash delay and returns the intent it started, or null if it
     * started none.
     */
    private Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * The fragment now in the container is the screen on top of the current tab.
     */
    private Fragment shown(MainTabActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void splashOpensThePinScreenWhenNobodyIsLoggedIn() {
        // With empty preferences nobody is logged in, so the PIN screen comes next.
        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the splash destroyed before its delay, then the clock moves 3 s; no
        // start follows.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aTabHistoryOfOneHasNoPreviousTab() {
        FragmentHistory history = new FragmentHistory();
        history.push(MainTabActivity.TAB_OUTBOX);
        // With one entry there is no previous tab: -1 comes back and the entry stays.
        assertEquals(-1, history.popPrevious());
        assertEquals(MainTabActivity.TAB_OUTBOX, history.peek());
    }

    @Test
    public void splashOpensTheTabsForAStoredLoginAndTheTabsKeepTheirScreens() {
        Preferences pref = new Preferences(MyApplication.getAppInstance());
        pref.putBoolean(Constants.IS_LOGIN, true);
        // A stored login needs only the flag and a login answer holding user data.
        pref.putString(Constants.LOGIN_RESPONSE, "{\"success\":true,\"data\":{\"UserId\":1,\"UserName\":\"Ann\"}}");
        pref.putInt(Constants.OUTBOX_BADGE_COUNT, 2);
        // Each key holds the text of one of the five tabs, in tab order.
        String[] labels = {Constants.STRING_99, Constants.STRING_100, Constants.STRING_104, Constants.STRING_113, Constants.STRING_105};
        String[] spanish = {"Instalar", "Glamur", "Historial", "Bandeja", "Ajustes"};
        for (int i = 0; i < labels.length; i++) {
            pref.putString(labels[i], spanish[i]);
        }
        Intent next = startSplash();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Instalar", tabs.getTabAt(0).getText().toString());
        assertEquals("Historial", tabs.getTabAt(2).getText().toString());
        // The outbox tab shows its label with the badge count, "Bandeja" and 2 giving "Bandeja
        // (2)".
        assertEquals("Bandeja (2)", tabs.getTabAt(3).getText().toString());
        assertTrue(shown(main) instanceof InstallsFragment);

        // Tapped through the window rather than with performClick, as a finger would.
        TestApp.tap(main.findViewById(R.id.txtSortFilter));
        assertTrue(shown(main) instanceof SortAndFilterFragment);
        // The TabLayout's first child is its strip of tab views, and child 3 is the outbox tab.
        TestApp.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        assertTrue(shown(main) instanceof OutBoxFragment);
        // Back goes to tab 0 and shows the sort screen that was on top there, so each tab keeps
        // its own screens.
        main.onBackPressed();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(shown(main) instanceof SortAndFilterFragment);
        // With tab 0 already current, back pops within the tab to its first screen.
        main.onBackPressed();
        assertTrue(shown(main) instanceof InstallsFragment);
        // At the first tab's root, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
