/*
 * Tests the pending-install page of the first listed display. setUp logs in, grants storage and
 * camera permissions, waits for the installs list, taps row 0 and keeps that page in pending for
 * the tests. The main test adds a camera photo and a gallery photo, checks the warning on leaving
 * with unsent photos, adds a note, and submits to the local outbox, which raises the badge. It
 * then runs the started service and checks the SubmitInstallerV3 upload and the server's installed
 * flag. The other tests enlarge a creative image and try a submit with no photo.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.adapter.PendingInstallsItemAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InstallsPendingFragmentTest {

    private StandInServer server;
    private MainTabActivity main;
    private InstallsPendingFragment pending;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        main = TestApp.startLoggedIn(server, "1234");
        shadowOf(MyApplication.getAppInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The list must hold more than one row before row 0 can be tapped.
        TestApp.idleUntil(() -> TestApp.shown(main).getView() != null
                && ((RecyclerView) TestApp.shown(main).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1);
        RecyclerView list = TestApp.shown(main).getView().findViewById(R.id.rv_list);
        TestApp.tapRow(list, 0);
        pending = (InstallsPendingFragment) TestApp.shown(main);
        assertEquals("U-101", ((TextView) pending.getView().findViewById(R.id.txtTitle)).getText().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView imageTypes() {
        return pending.getView().findViewById(R.id.rvInstallMenu);
    }

    private int photos() {
        // Counts the photos taken so far on the page.
        return ((PendingInstallsItemAdapter) ((RecyclerView) pending.getView().findViewById(R.id.rvList)).getAdapter()).getSize();
    }

    @Test
    public void photosFromTheCameraAndTheGalleryReachTheServer() throws Exception {
        // The page loads its 2 photo types from the server.
        TestApp.idleUntil(() -> imageTypes().getAdapter().getItemCount() == 2);

        TestApp.takeCameraPhoto(main, pending, 0);
        TestApp.idleUntil(() -> photos() == 1);
        TestApp.tap(pending.getView().findViewById(R.id.imgBack));
        // Leaving with an unsent photo asks first, and the negative button keeps the page.
        assertEquals("These photos are not submitted yet. Leave anyway?", TestApp.dialogMessage());
        TestApp.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(pending, TestApp.shown(main));
        TestApp.tap(pending.getView().findViewById(R.id.llNotes));
        main.onBackPressed();
        // A trip to the notes page and back keeps the photo.
        assertEquals(1, photos());

        // Starts a gallery pick and returns the captured request, so its result can be sent back
        // below.
        ShadowActivity.IntentForResult gallery = TestApp.pickPhoto(main, pending, 1, 1);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = TestApp.makeImage(new File(main.getCacheDir(), "picked.jpg"), Color.BLUE);
        // Answers the request as the gallery would, with the URI of a blue test image.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestApp.idleUntil(() -> photos() == 2);
        TestApp.tap(pending.getView().findViewById(R.id.llNotes));
        ((EditText) TestApp.shown(main).getView().findViewById(R.id.etNote)).setText("Left of the door");
        main.onBackPressed();

        // Submitting puts one row in the outbox and sets the badge count to 1.
        TestApp.tap(pending.getView().findViewById(R.id.txtMenu));
        DatabaseHelper db = new DatabaseHelper(main);
        assertEquals(1, db.fetchPopImageCount());
        Preferences pref = new Preferences(main);
        assertEquals(1, pref.getInt(Constants.OUTBOX_BADGE_COUNT, 0));

        TestApp.runStartedServices();
        // The upload is done when the server has the submission and the outbox row is gone.
        TestApp.idleUntil(() -> server.received("SubmitInstallerV3").size() == 1 && db.fetchPopImageCount() == 0);
        StandInServer.Received sent = server.received("SubmitInstallerV3").get(0);
        assertEquals("D101", sent.fields.get("DisplayID"));
        assertEquals("Left of the door", sent.fields.get("InstallerNote"));
        // Each image is sent with the id of the type it was taken for: 1 for the camera photo and
        // 2 for the gallery photo.
        assertEquals("1", sent.fields.get("images[0].ImageTypeId"));
        assertEquals("2", sent.fields.get("images[1].ImageTypeId"));
        assertEquals(2, sent.files.size());
        // More than 100 bytes shows that the gallery file's real content was sent.
        assertTrue(sent.files.get("images[1].ImageName").length > 100);
        assertTrue(server.display("D101").get("Installed").getAsBoolean());
        // The default of -1 shows the badge count was written back as 0, not just missing.
        assertEquals(0, pref.getInt(Constants.OUTBOX_BADGE_COUNT, -1));
    }

    @Test
    public void aCreativeImageTappedIsShownLarge() {
        RecyclerView creatives = pending.getView().findViewById(R.id.rvCreativeImageList);
        TestApp.tapRow(creatives, 0);
        assertTrue(TestApp.shown(main) instanceof ShowImageFragment);
        ImageView image = TestApp.shown(main).getView().findViewById(R.id.imgFullImage);
        // The drawable appears only after the image loads, so the test waits for it.
        TestApp.idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void submittingWithNoPhotoShowsTheMessageAndStoresNothing() {
        TestApp.tap(pending.getView().findViewById(R.id.txtMenu));
        // With no photo, submit only shows the message and leaves the outbox empty.
        assertEquals("Please add at least one photo before submitting.", TestApp.dialogMessage());
        assertEquals(0, new DatabaseHelper(main).fetchPopImageCount());
    }
}
