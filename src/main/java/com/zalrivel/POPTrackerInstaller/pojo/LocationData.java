/*
 * Mutable holder for a list of map coordinates. The list stays null until setLocationData stores a
 * reference to the caller's list.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class LocationData {

	ArrayList<LatLng> locationData = null;

	public ArrayList<LatLng> getLocationData() {
		return locationData;
	}

	public void setLocationData(ArrayList<LatLng> locationData) {
		this.locationData = locationData;
	}
}
