/*
 * Checks the settings tab (index 4) of a logged-in MainTabActivity against a StandInServer. It
 * covers the version line, clearing the outbox, logging out, a cropped profile photo and its
 * upload, and diagnostics with the server up and down. setUp grants storage and camera up front,
 * so the photo flow never stops at a permission request. view() searches whichever fragment is
 * shown at the time, so after a tap opens a new screen it finds that screen's views.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.ui.activity.LoginActivity;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private StandInServer server;
    private MainTabActivity main;
    private Preferences pref;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        main = TestApp.startLoggedIn(server, "1234");
        pref = new Preferences(main);
        shadowOf(MyApplication.getAppInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        assertTrue(TestApp.shown(main) instanceof SettingsFragment);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View view(int id) {
        return TestApp.shown(main).getView().findViewById(id);
    }

    @Test
    public void showsTheVersionAndClearsTheOutboxKeepingItsPhotos() throws Exception {
        // The version line ends with the PIN used to log in.
        assertEquals("Version: 1.0   Version code: 1   PIN: 1234", ((TextView) view(R.id.txtVersionInfo)).getText().toString());
        // The outbox is seeded with one photo row, a badge of 1 and a saved error for its unit, so
        // clearing has each of them to reset.
        File photo = TestApp.makeImage(new File(Constants.POP_FOLDER_PATH, "IMG_1.jpg"), 0xFF00AA00);
        SubmitInstallRequest row = new SubmitInstallRequest();
        row.setDisplayID("D103");
        row.setUnitNumber("U-103");
        row.setImage(photo.getPath());
        new DatabaseHelper(main).addPopImages(row);
        pref.putInt(Constants.OUTBOX_BADGE_COUNT, 1);
        pref.putString(Constants.ERROR_ARRAY, "[{\"strUnitId\":\"U-103\",\"strErrorMsg\":\"refused\"}]");

        // Clearing empties the table, sets the badge to 0 and empties the error list, but the
        // photo is kept under the outbox folder's FOLDER_NAME subfolder.
        TestApp.tap(view(R.id.llClearOutbox));
        assertEquals("The outbox is cleared.", TestApp.dialogMessage());
        assertEquals(0, new DatabaseHelper(main).fetchPopImageCount());
        assertEquals(0, pref.getInt(Constants.OUTBOX_BADGE_COUNT, -1));
        assertTrue(Utils.getErrorList(main).isEmpty());
        assertTrue(new File(Constants.OUTBOX_FOLDER_PATH, Constants.FOLDER_NAME + "/IMG_1.jpg").isFile());

        // A second clear, with nothing left, shows the other message.
        TestApp.tap(view(R.id.llClearOutbox));
        assertEquals("Nothing is waiting in the outbox.", TestApp.dialogMessage());
    }

    @Test
    public void logOutClearsThePreferencesAndOpensThePinScreen() {
        TestApp.tap(view(R.id.llLogout));
        // Logging out needs the dialog's positive button. Afterwards IS_LOGIN is false, the login
        // response is "", and LoginActivity is the next activity started.
        TestApp.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(pref.getBoolean(Constants.IS_LOGIN, false));
        assertEquals("", pref.getString(Constants.LOGIN_RESPONSE));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCroppedPhotoBecomesTheProfilePhoto() throws Exception {
        // The current avatar must be loaded on both screens before the image is tapped, or the tap
        // may land before the view is ready.
        TestApp.idleUntil(() -> ((ImageView) view(R.id.imgProfile)).getDrawable() != null);
        TestApp.tap(view(R.id.llProfile));
        assertTrue(TestApp.shown(main) instanceof SProfileImageFragment);
        TestApp.idleUntil(() -> ((ImageView) view(R.id.imgProfile)).getDrawable() != null);
        TestApp.tap(view(R.id.imgProfile));
        // Tapping the photo starts CropImageActivity for a result; the test builds that activity
        // from the same intent.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        File picked = TestApp.makeImage(new File(main.getCacheDir(), "face.jpg"), 0xFF996633);
        // The cropper first asks for a picture; the test answers with a JPEG from the cache dir,
        // then the cropper finishes.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(cropper.isFinishing());
        // The cropper's result code and intent are passed back to the activity, as Android would
        // do when the cropper closes.
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        TestApp.idleUntil(() -> view(R.id.txtMenu).getVisibility() == View.VISIBLE);
        TestApp.tap(view(R.id.txtMenu));
        // The wait holds until UpdateProfile is received and the stored login response points its
        // avatar at an uploaded path.
        TestApp.idleUntil(() -> !server.received("UpdateProfile").isEmpty()
                && Utils.getLoginResponse(main).getData().getUserAvatar().contains("/images/uploads/avatar-"));
        byte[] sent = server.received("UpdateProfile").get(0).files.get("UserAvatar");
        // The uploaded avatar starts with the JPEG start-of-image marker FF D8.
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);
    }

    @Test
    public void diagnosticsSavesThisDevicesChecks() {
        // Opening diagnostics posts SaveDiagnostic on its own with the user id, API level, device
        // model, app version and two "true" checks. A test install under unit P000Test also
        // reaches SubmitInstallerV3.
        TestApp.tap(view(R.id.llDiagnostics));
        assertTrue(TestApp.shown(main) instanceof DiagnosticsInfoFragment);
        TestApp.idleUntil(() -> !server.received("SaveDiagnostic").isEmpty());
        StandInServer.Received saved = server.received("SaveDiagnostic").get(0);
        assertEquals("1", saved.fields.get("UserId"));
        assertEquals("Android API version " + Build.VERSION.SDK_INT, saved.fields.get("OS"));
        assertEquals(Build.MODEL, saved.fields.get("Device"));
        assertEquals("1.0", saved.fields.get("AppVersion"));
        assertEquals("true", saved.fields.get("Service"));
        assertEquals("true", saved.fields.get("Images"));
        assertEquals("P000Test", server.received("SubmitInstallerV3").get(0).fields.get("UnitNumber"));
    }

    @Test
    public void diagnosticsWithTheServiceDownLetsGoOfItsSpinner() {
        // The server is stopped first, so the diagnostics request fails; the progress dialog must
        // still be dismissed.
        server.stop();
        TestApp.tap(view(R.id.llDiagnostics));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        TestApp.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
