/*
 * Drives the app screen by screen under Robolectric against a local StandInServer. Each activity
 * is built from the intent its predecessor started, then its visible texts are printed.
 * Robolectric records started activities without launching them, so every hop reads
 * getNextStartedActivity and builds the next screen by hand. The server is stopped on every exit
 * path.
 */
package com.zalrivel.POPTrackerInstaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;
import com.zalrivel.POPTrackerInstaller.ui.activity.LoginActivity;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.ui.activity.SplashActivity;
import com.zalrivel.POPTrackerInstaller.ui.activity.UserInfoActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/**
 * The app's start under Robolectric, its host here (the README's start command; not one of the
 * tests): the stand-in server starts, the launcher opens, and each screen's texts are printed as
 * the app moves on, up to the PIN screen. With -Dpin=NNNN that PIN is typed on the keypad, and the
 * app goes on to the installer's details and the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Prints a header with the activity's class name, then every visible non-empty text in view
     * order.
     */
    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        System.out.print(TestApp.screenText(activity));
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist before
     * printing.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return activity;
    }

    @Test
    public void start() throws Exception {
        StandInServer server = TestApp.startServer();
        System.out.println("Stand-in server at " + server.baseUrl());
        SplashActivity splash = open(SplashActivity.class, null);
        // Advancing the main looper's clock by 3 s lets the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = open(LoginActivity.class, shadowOf(splash).getNextStartedActivity());
        // With no pin property the default is empty and the run ends at the PIN screen.
        String pin = System.getProperty("pin", "");
        if (pin.isEmpty()) {
            server.stop();
            return;
        }
        PasscodeView keypad = login.findViewById(R.id.passcode_view);
        for (char digit : pin.toCharArray()) {
            // Maps digits onto keypad children: '1'..'9' go to indices 0..8 and '0' to 10, so
            // "1204" clicks 0, 1, 10, 3.
            keypad.getChildAt(digit == '0' ? 10 : digit - '1').performClick();
        }
        System.out.println("(typed " + pin + ")");
        // Waits for any one of three outcomes: a started activity, a dialog, or the indicator back
        // at level 0.
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                || ((PasscodeIndicator) login.findViewById(R.id.passcode_indicator)).getIndicatorLevel() == 0);
        // No started activity means the app stayed on the PIN screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            System.out.println("The PIN was not taken.");
            server.stop();
            return;
        }
        UserInfoActivity info = open(UserInfoActivity.class, next);
        TestApp.click(info.findViewById(R.id.btnContinue));
        // Built without open so that printing waits until the list has loaded.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        String noInstalls = new Preferences(main).getString(Constants.STRING_206);
        // Done once a unit number starting "U-" or the empty-list label read from preferences
        // appears.
        TestApp.idleUntil(() -> TestApp.screenText(main).contains("U-") || TestApp.screenText(main).contains(noInstalls));
        print(main);
        server.stop();
    }
}
