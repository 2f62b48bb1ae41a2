/*
 * Hosts five tabs in one container and keeps a list of fragments for each tab as that tab's own
 * back stack. Selecting a tab detaches the top fragment of the current tab and attaches the top of
 * the new one, creating the new tab's root on its first visit. pushFragment and onBackPressed add
 * and remove fragments on the current tab's list. A FragmentHistory records tab selections, so
 * once the current tab is at its root, Back can walk back to earlier tabs. The Install menu shows
 * only at the Install tab's root, and the Outbox label follows a badge count read from
 * preferences.
 */
package com.zalrivel.POPTrackerInstaller.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseActivity;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.outboxService.NetworkChangeReceiver;
import com.zalrivel.POPTrackerInstaller.ui.fragment.AddDisplayFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.GlamourFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.HistoryFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.InstallsFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.MapDirectionFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.OutBoxFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.SettingsFragment;
import com.zalrivel.POPTrackerInstaller.ui.fragment.SortAndFilterFragment;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.FragmentHistory;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the tabs Install, Glamour, History, Outbox and Settings, each with its own
 * stack of screens. Back leaves a pushed screen, then returns to the tab used before.
 */
public class MainTabActivity extends BaseActivity implements BaseFragment.FragmentNavigation {

    /**
     * Positions in tabTags; Outbox is 3 because it is the fourth entry.
     */
    public static final int TAB_INSTALL = 0;
    public static final int TAB_OUTBOX = 3;
    /**
     * Whether the Install tab asks for location updates; null until it has decided.
     */
    public static Boolean mRequestingLocationUpdates;

    /**
     * The order here fixes each tab's position: entry i is tab i's tag, the tag of its root
     * fragment, and the prefix for tags of fragments pushed on it.
     */
    private final String[] tabTags = {Constants.FRAG_TAG_INSTALL, Constants.FRAG_TAG_GLAMOUR,
            Constants.FRAG_TAG_HISTORY, Constants.FRAG_TAG_OUTBOX, Constants.FRAG_TAG_SETTINGS};
    /**
     * The keys of the tabs' labels, stored with the others at the login.
     */
    private final String[] tabLabels = {Constants.STRING_99, Constants.STRING_100, Constants.STRING_104,
            Constants.STRING_113, Constants.STRING_105};
    /**
     * One list per tab, created in onCreate; index 0 is the tab's root and the last element is the
     * fragment on screen for that tab.
     */
    private final List<List<Fragment>> tabStacks = new ArrayList<>();
    /**
     * Takes each selected position from onTabSelected; onBackPressed reads it to choose a tab to
     * return to.
     */
    private final FragmentHistory fragmentHistory = new FragmentHistory();
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    /**
     * Held in a field so the same instance can be passed to unregisterOnChangeListener in
     * onDestroy.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener badgeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only writes to the badge key change the label; every other key is ignored.
            if (Constants.OUTBOX_BADGE_COUNT.equals(key)) {
                updateOutboxBadge();
            }
        }
    };
    private TabLayout tabLayout;
    private View llInstallMenu;
    /**
     * -1 means nothing is shown yet, which tells switchTab there is no fragment to detach on the
     * first selection.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // Looked up before the tabs are built, because selecting the first tab runs
        // onScreenChanged, which sets this view's visibility.
        llInstallMenu = findViewById(R.id.llInstallMenu);
        initInstallMenu();

        tabLayout = findViewById(R.id.tabLayout);
        for (int tab = 0; tab < tabTags.length; tab++) {
            // Added with selection off, so no selection event fires before every tab's list
            // exists; the label is looked up in preferences by its key.
            tabLayout.addTab(tabLayout.newTab().setText(pref.getString(tabLabels[tab])).setTag(tabTags[tab]), false);
            tabStacks.add(new ArrayList<Fragment>());
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection event records its position before the switch happens.
                fragmentHistory.push(tab.getPosition());
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Fires onTabSelected, which creates the Install root and records position 0 in the
        // history.
        tabLayout.getTabAt(TAB_INSTALL).select();

        registerReceiver(networkChangeReceiver, new IntentFilter(Constants.CONNECTIVITY_ACTION));
        pref.registerOnChangeListener(badgeListener);
    }

    private void initInstallMenu() {
        DTextView txtSortFilter = findViewById(R.id.txtSortFilter);
        DTextView txtMap = findViewById(R.id.txtMap);
        DTextView txtAddDisplay = findViewById(R.id.txtAddDisplay);
        txtSortFilter.setText(pref.getString(Constants.STRING_97));
        txtMap.setText(pref.getString(Constants.STRING_107));
        txtAddDisplay.setText(pref.getString(Constants.STRING_136));
        txtSortFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set just before the push; the other two menu items leave it untouched.
                Constants.isSortAndFilterAnim = true;
                pushFragment(new SortAndFilterFragment());
            }
        });
        txtMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(new MapDirectionFragment());
            }
        });
        txtAddDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(new AddDisplayFragment());
            }
        });
    }

    /**
     * Maps a position to a fresh root fragment; any unmatched position, 4 included, gets
     * SettingsFragment.
     */
    private Fragment newRootFragment(int tab) {
        switch (tab) {
            case TAB_INSTALL:
                return new InstallsFragment();
            case 1:
                return new GlamourFragment();
            case 2:
                return new HistoryFragment();
            case TAB_OUTBOX:
                return new OutBoxFragment();
            default:
                return new SettingsFragment();
        }
    }

    /**
     * Hides the screen on top of the current tab and shows the top of the given one, making its
     * root the first time.
     */
    private void switchTab(int tab) {
        // selectTab switches first, so the select() that follows fires onTabSelected and returns
        // here without redoing the switch.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first switch, while currentTab is still -1.
        if (currentTab >= 0) {
            // Detaching keeps the fragment in the manager, so the same list entry can be attached
            // again later.
            transaction.detach(top(currentTab));
        }
        List<Fragment> stack = tabStacks.get(tab);
        if (stack.isEmpty()) {
            Fragment root = newRootFragment(tab);
            stack.add(root);
            // The root takes the plain tab tag, while pushed fragments get a numbered suffix.
            transaction.add(R.id.container, root, tabTags[tab]);
        } else {
            transaction.attach(top(tab));
        }
        // commitNow applies the change at once, so currentTab and the menu update only after the
        // fragments are swapped.
        transaction.commitNow();
        currentTab = tab;
        onScreenChanged();
    }

    private Fragment top(int tab) {
        List<Fragment> stack = tabStacks.get(tab);
        // Expects a non-empty list; it is only called for tabs already shown, whose root exists.
        return stack.get(stack.size() - 1);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // The tag is the tab tag plus the list size before the add, so the first push on Install
        // gets the install tag followed by 1, and each depth within a tab has its own tag.
        getSupportFragmentManager().beginTransaction()
                .detach(top(currentTab))
                .add(R.id.container, fragment, tabTags[currentTab] + tabStacks.get(currentTab).size())
                .commitNow();
        // Added after the commit, which is why the size used in the tag above is the count before
        // the push.
        tabStacks.get(currentTab).add(fragment);
        onScreenChanged();
    }

    @Override
    public void onBackPressed() {
        // Order matters: first pop within the current tab, then step back through tab history, and
        // only then leave.
        List<Fragment> stack = tabStacks.get(currentTab);
        // Above the root, the top fragment is removed for good and the one below it is attached
        // again.
        if (stack.size() > 1) {
            Fragment leaving = stack.remove(stack.size() - 1);
            getSupportFragmentManager().beginTransaction()
                    .remove(leaving)
                    .attach(top(currentTab))
                    .commitNow();
            onScreenChanged();
        } else if (fragmentHistory.isEmpty()) {
            // With no recorded tabs, Back goes to the superclass.
            super.onBackPressed();
        } else if (fragmentHistory.getStackSize() > 1) {
            // Drops the newest entry, then switches to the tab now on top of the history.
            fragmentHistory.pop();
            selectTab(fragmentHistory.peek());
        } else {
            // With one entry left, the history is cleared; Back then goes to the superclass from
            // Install, or first returns to Install from any other tab.
            fragmentHistory.emptyStack();
            if (currentTab == TAB_INSTALL) {
                super.onBackPressed();
            } else {
                selectTab(TAB_INSTALL);
            }
        }
    }

    private void selectTab(int tab) {
        switchTab(tab);
        // Keeps the tab strip's highlight in step with the switch made above.
        tabLayout.getTabAt(tab).select();
    }

    private void onScreenChanged() {
        // Visible only when Install is current and at its root; a pushed screen or any other tab
        // hides it.
        llInstallMenu.setVisibility(currentTab == TAB_INSTALL && tabStacks.get(TAB_INSTALL).size() == 1
                ? View.VISIBLE : View.GONE);
    }

    /**
     * The Outbox tab shows how many entries wait to be sent, as stored under outbox_badge_count
     * by whatever changes the outbox.
     */
    private void updateOutboxBadge() {
        // A missing key reads as 0, which shows the bare label.
        int count = pref.getInt(Constants.OUTBOX_BADGE_COUNT, 0);
        String label = pref.getString(tabLabels[TAB_OUTBOX]);
        // For example, a count of 2 on label X shows "X (2)", while 0 or less shows X alone.
        tabLayout.getTabAt(TAB_OUTBOX).setText(count > 0 ? label + " (" + count + ")" : label);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also read on every resume, so the label is right when the screen returns, even if the
        // key has not changed.
        updateOutboxBadge();
    }

    /**
     * The Install tab asks to turn the location on with REQUEST_CHECK_SETTINGS from this
     * activity; once it is on, the tab starts its location updates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results that are not OK get nothing beyond the superclass call.
        if (requestCode == Constants.REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            // Sent as a local broadcast because the Install tab, not this activity, starts the
            // location updates.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Constants.CALL_START_LOCATION_UPDATE));
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate before the superclass teardown.
        unregisterReceiver(networkChangeReceiver);
        pref.unregisterOnChangeListener(badgeListener);
        super.onDestroy();
    }
}
