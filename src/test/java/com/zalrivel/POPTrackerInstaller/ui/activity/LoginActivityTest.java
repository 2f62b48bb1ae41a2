/*
 * Drives the PIN login screen under Robolectric against a StandInServer that each test starts in
 * setUp and stops in tearDown. Setup launches the app through TestApp, checks that it opens on
 * LoginActivity, and builds that activity from the returned intent. Each test enters digits with
 * type and then waits on the main looper through TestApp.idleUntil until a next activity, a dialog
 * or an indicator change appears. The cases are a good PIN, a login whose access-time call fails,
 * a wrong PIN, a deactivated account, no network, and the no-PIN mail link. The two dialog cases
 * end by logging in with 1234 through okThenLogInWith1234.
 */
package com.zalrivel.POPTrackerInstaller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Intent next = TestApp.startApp();
        // Setup fails right here if the app opens on any screen other than login.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and take clicks.
        login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Presses one keypad child per character of pin, in order.
     */
    private void type(String pin) {
        PasscodeView keypad = login.findViewById(R.id.passcode_view);
        for (char digit : pin.toCharArray()) {
            // Digits 1 to 9 map to children 0 to 8, and 0 maps to child 10, so child 9 is never
            // pressed; for example, "1234" clicks children 0, 1, 2 and 3.
            int position = digit == '0' ? 10 : digit - '1';
            keypad.getChildAt(position).performClick();
        }
    }

    private String dialogText(int id) {
        // Reads from the most recently shown dialog, so this throws if no dialog has appeared or
        // if id is not in it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void rightPinLogsInShowsTheInstallerAndContinuesToTheTabs() {
        type("1234");
        // peek leaves the intent queued, so the getNextStartedActivity call below can still take
        // it.
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        Preferences pref = new Preferences(MyApplication.getAppInstance());
        // A good login stores the logged-in flag plus the label and language code read from the
        // server, and its access-time call reaches the server.
        assertTrue(pref.getBoolean(Constants.IS_LOGIN, false));
        assertEquals("Continue", pref.getString(Constants.STRING_96));
        assertEquals("en", pref.getString(Constants.LANGUAGECODE));
        assertNotNull(server.lastAccess(1));

        // The user page is built from the intent the login started, so the name and group it shows
        // come from that login.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        assertEquals("Ann Baker", ((TextView) info.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("North Crew", ((TextView) info.findViewById(R.id.txtMediaGroupName)).getText().toString());
        TextView cont = info.findViewById(R.id.btnContinue);
        assertEquals("Continue", cont.getText().toString());
        TestApp.tap(cont);
        assertEquals(MainTabActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginGoesOnWhenItsAccessTimeCannotBeSent() throws InterruptedException {
        type("1234");
        // The PIN's answer waits on the main thread while the server goes away, so the access
        // time sent after it fails.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            // Sleeping, unlike idling, leaves the answer queued on the main looper. At most 500
            // tries of 20 ms cap the wait at about 10 s.
            Thread.sleep(20);
        }
        // Stopping the server now makes the access-time request that follows the answer fail.
        server.stop();
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The login still moves on to the user page.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPinClearsTheIndicatorAndStoresNoLogin() {
        PasscodeIndicator indicator = login.findViewById(R.id.passcode_indicator);
        type("123");
        // Each digit raises the indicator by one, and the fourth digit sends the PIN.
        assertEquals(3, indicator.getIndicatorLevel());
        type("9");
        // A rejected PIN drops the indicator back to 0, and the next digit counts from 1 again.
        TestApp.idleUntil(() -> indicator.getIndicatorLevel() == 0);
        type("1");
        assertEquals(1, indicator.getIndicatorLevel());
        // Nothing is stored and no screen is started for a wrong PIN.
        assertFalse(new Preferences(MyApplication.getAppInstance()).getBoolean(Constants.IS_LOGIN, false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * After a dialog the keypad starts over: the next PIN typed is sent.
     */
    private void okThenLogInWith1234() {
        TestApp.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Dismissing the dialog must have cleared the keypad, or the four digits below would not
        // form a fresh PIN.
        assertEquals(0, ((PasscodeIndicator) login.findViewById(R.id.passcode_indicator)).getIndicatorLevel());
        type("1234");
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deactivatedInstallerGetsTheDialog() {
        type("9999");
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The title is read from the support AlertDialog layout's title view.
        assertEquals(login.getString(R.string.titile_deactivated), dialogText(android.support.v7.appcompat.R.id.alertTitle));
        assertTrue(dialogText(android.R.id.message).contains("deactivated"));
        assertNull(shadowOf(login).getNextStartedActivity());
        okThenLogInWith1234();
    }

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back before the login at the end.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With a null active network the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        type("2468");
        // No idling is needed: the dialog is shown at once when the PIN is entered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.title_no_internet), dialogText(android.support.v7.appcompat.R.id.alertTitle));
        shadowOf(cm).setActiveNetworkInfo(connected);
        okThenLogInWith1234();
    }

    @Test
    public void noPinOpensAMail() {
        TestApp.tap(login.findViewById(R.id.tvDontHavePIN));
        Intent mail = shadowOf(login).getNextStartedActivity();
        // The mail link starts a SENDTO intent with a bare mailto: address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
    }
}
