/*
 * Holds a latitude/longitude pair in signed decimal degrees, filled either from an image's EXIF
 * GPS tags at construction or from location updates through the listener callback. The constructor
 * marks the pair valid only when all four GPS tags exist; otherwise both values stay null. Later
 * location updates overwrite the values but change neither the valid flag nor the stored reference
 * letters.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import android.location.Location;
import android.location.LocationListener;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;

public class GeoDegree implements LocationListener {

    private boolean valid = false;
    private String TAG = getClass().getSimpleName();
    Float Longitude;
    String attrLONGITUDE_REF;
    Float Latitude;
    String attrLATITUDE_REF;

    public GeoDegree(ExifInterface exif) {

        String LATITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        attrLATITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        String LONGITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        attrLONGITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

        if ((LATITUDE != null)
                && (attrLATITUDE_REF != null)
                && (LONGITUDE != null)
                && (attrLONGITUDE_REF != null)) {

            valid = true;

            // Any latitude reference other than "N" makes the value negative, and any longitude
            // reference other than "E" does the same for longitude.
            if (attrLATITUDE_REF.equals("N")) {
                Latitude = convertToDegree(LATITUDE);
            } else {
                Latitude = 0 - convertToDegree(LATITUDE);
            }

            if (attrLONGITUDE_REF.equals("E")) {
                Longitude = convertToDegree(LONGITUDE);
            } else {
                Longitude = 0 - convertToDegree(LONGITUDE);
            }
        }
    }

    /**
     * Parses three comma-separated rationals, such as "51/1,30/1,1800/100", which gives 51 + 30/60
     * + 18/3600 = 51.505. Fewer than three parts, or a part without a slash, throws
     * ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException. A zero
     * denominator yields Infinity or NaN instead of an error.
     */
    private Float convertToDegree(String stringDMS){
        String[] DMS = stringDMS.split(",", 3);

        String[] stringD = DMS[0].split("/", 2);
        Double d0 = new Double(stringD[0]);
        Double d1 = new Double(stringD[1]);
        Double degrees = d0 / d1;

        String[] stringM = DMS[1].split("/", 2);
        Double m0 = new Double(stringM[0]);
        Double m1 = new Double(stringM[1]);
        Double minutes = m0 / m1;

        String[] stringS = DMS[2].split("/", 2);
        Double s0 = new Double(stringS[0]);
        Double s1 = new Double(stringS[1]);
        Double seconds = s0 / s1;

        return new Float (degrees + (minutes/60) + (seconds/3600));
    };

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        return Latitude +
                ", " + Longitude;
    }

    /**
     * Returns plain degrees; it throws if Latitude is still null, because unboxing null fails.
     */
    public float getLatitude(){

        return Latitude;
    }

    public float getLongitude(){

        return Longitude;
    }

    public String getLongitudeRef() {
        return attrLONGITUDE_REF;
    }

    public String getLatitudeRef() {
        return attrLATITUDE_REF;
    }

    /**
     * Replaces both values with the new fix, narrowed from double to float, which keeps roughly
     * seven significant digits.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged: "+location.getLatitude());
        Latitude= (float) location.getLatitude();
        Longitude= (float) location.getLongitude();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
