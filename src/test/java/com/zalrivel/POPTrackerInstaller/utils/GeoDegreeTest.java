/*
 * Checks that GeoDegree turns the EXIF GPS degree, minute and second rationals and their N/S/E/W
 * refs into signed decimal degrees, and that it reports no place when no GPS tags are written.
 * photo() writes the tags into a fresh JPEG and opens it again, so GeoDegree reads what was saved
 * to the file.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.ExifInterface;

import com.zalrivel.POPTrackerInstaller.TestApp;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A photo's place, read from its EXIF GPS tags.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoDegreeTest {

    private ExifInterface photo(String latitude, String latitudeRef, String longitude, String longitudeRef) throws Exception {
        File file = TestApp.makeImage(new File(MyApplication.getAppInstance().getCacheDir(), "gps.jpg"), 0xFF808080);
        ExifInterface exif = new ExifInterface(file.getPath());
        // A null latitude writes no tags and skips the save, giving a photo without GPS.
        if (latitude != null) {
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitude);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitudeRef);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitude);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitudeRef);
            exif.saveAttributes();
        }
        return new ExifInterface(file.getPath());
    }

    @Test
    public void degreesMinutesAndSecondsTurnIntoSignedDegrees() throws Exception {
        // 40 + 30/60 = 40.5 north; 73 + 15/60 + 36/3600 = 73.26, made negative by W.
        GeoDegree north = new GeoDegree(photo("40/1,30/1,0/1", "N", "73/1,15/1,36/1", "W"));
        assertTrue(north.isValid());
        assertEquals(40.5f, north.getLatitude(), 1e-4);
        assertEquals(-73.26f, north.getLongitude(), 1e-4);
        assertEquals("N", north.getLatitudeRef());

        // 33 + 52/60 ≈ 33.8667, made negative by S; 151 + 12/60 = 151.2 east stays positive.
        GeoDegree south = new GeoDegree(photo("33/1,52/1,0/1", "S", "151/1,12/1,0/1", "E"));
        assertEquals(-33.8667f, south.getLatitude(), 1e-3);
        assertEquals(151.2f, south.getLongitude(), 1e-3);
    }

    @Test
    public void aPhotoWithoutGpsHasNoPlace() throws Exception {
        assertFalse(new GeoDegree(photo(null, null, null, null)).isValid());
    }
}
