/*
 * Exercises DatabaseHelper's two outbox tables: photo rows keyed by display and unit, and
 * new-display rows keyed by id. Each test builds the helper on the application context and starts
 * from an empty database.
 */
package com.zalrivel.POPTrackerInstaller.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.AddDisplayRequest;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallOutbox;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The outbox database: photos are kept per display until sent, new displays until added.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Builds a photo row whose image path is derived from unit and type, for example "U-11" and
     * "2" give "/sdcard/U-11-2.jpg".
     */
    private static SubmitInstallRequest photo(String displayId, String unitNumber, String imageTypeId) {
        SubmitInstallRequest request = new SubmitInstallRequest();
        request.setDisplayID(displayId);
        request.setUnitNumber(unitNumber);
        request.setImageTypeId(imageTypeId);
        request.setImage("/sdcard/" + unitNumber + "-" + imageTypeId + ".jpg");
        request.setIsLocationOn(true);
        return request;
    }

    @Test
    public void photosAreCountedPerDisplayAndDeletedPerUnit() {
        DatabaseHelper db = new DatabaseHelper(MyApplication.getAppInstance());
        db.addPopImages(photo("11", "U-11", "1"));
        db.addPopImages(photo("11", "U-11", "2"));
        db.addPopImages(photo("12", "U-12", "1"));

        // Three rows over displays 11 and 12 give a count of 2, so the count is of distinct
        // displays, not rows.
        assertEquals(2, db.fetchPopImageCount());
        assertEquals(2, db.fetchPopImageDisplayIds().size());
        ArrayList<SubmitInstallOutbox> outbox = db.fetchPOPImagesData();
        // All three rows come back in one outbox entry, in insertion order.
        assertEquals(1, outbox.size());
        assertEquals(3, outbox.get(0).getImages().size());
        // Index 1 is the second row added, type "2", which checks that the fields and the location
        // flag survive storage.
        SubmitInstallRequest stored = outbox.get(0).getImages().get(1);
        assertEquals("2", stored.getImageTypeId());
        assertEquals("/sdcard/U-11-2.jpg", stored.getImage());
        assertTrue(stored.isIsLocationOn());

        // Deleting by unit "U-11" removes both of its rows and leaves display 12.
        db.deletePopImages("U-11");
        assertEquals(1, db.fetchPopImageCount());
        assertEquals("12", db.fetchPopImageDisplayIds().get(0));
        db.deletePopImages("U-12");
        assertEquals(0, db.fetchPopImageCount());
        assertTrue(db.fetchPOPImagesData().isEmpty());
    }

    @Test
    public void newDisplaysAreKeptUntilDeletedAndDeleteAllEmptiesBoth() {
        DatabaseHelper db = new DatabaseHelper(MyApplication.getAppInstance());
        AddDisplayRequest display = new AddDisplayRequest();
        display.setUnitNumber("N-1");
        display.setCampaignId("7");
        display.setLatitude(40.5);
        display.setLongitude(-73.25);
        display.setUserId(3);
        // Adding the same object twice stores two rows; nothing is de-duplicated.
        db.addNewInstaller(display);
        db.addNewInstaller(display);
        db.addPopImages(photo("11", "U-11", "1"));

        ArrayList<AddDisplayRequest> stored = db.fetchNewInstallData();
        assertEquals(2, db.fetchNewInstallCount());
        assertEquals("N-1", stored.get(0).getUnitNumber());
        assertEquals("7", stored.get(0).getCampaignId());
        // A delta of 0 requires the double to round-trip exactly.
        assertEquals(-73.25, stored.get(0).getLongitude(), 0);
        assertEquals(3, stored.get(0).getUserId());

        // Deletes by the row id that the database assigned, removing one of the two copies.
        db.deleteNewInstall(stored.get(0).getId());
        assertEquals(1, db.fetchNewInstallCount());
        // deleteAll clears new displays and photos alike.
        db.deleteAll();
        assertEquals(0, db.fetchNewInstallCount());
        assertEquals(0, db.fetchPopImageCount());
    }
}
