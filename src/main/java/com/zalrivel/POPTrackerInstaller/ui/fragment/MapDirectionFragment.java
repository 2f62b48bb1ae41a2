/*
 * Shows a driving route on a map, from the device's last known position through a stored list of
 * points, and lets the user open the route's step list. onCreateView starts the map load, reads
 * the points from a JSON string in preferences and requests directions with the last point as
 * destination. The map arrives in onMapReady, which stores it, and the route arrives in
 * onDirectionSuccess or onDirectionFailure. A successful route draws markers and polylines, fits
 * the camera to the route bounds and fills stepArrayList, which the bottom bar hands to
 * RouteFragment.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.config.GoogleDirectionConfiguration;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.model.Step;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.LocationData;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.List;

public class MapDirectionFragment extends BaseFragment implements OnMapReadyCallback, DirectionCallback {

    Unbinder unbinder;
    LocationData locationData;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    @BindView(R.id.tv_closest)
    DTextView tv_closest;

    Gson gson = new Gson();
    /**
     * Steps of the last successful route; empty until one arrives, in which case the bottom bar
     * pushes an empty list.
     */
    ArrayList<Step> stepArrayList = new ArrayList<>();
    List<Step> stepList;
    //----------------------location related-------------------
    private GoogleMap mMap;
    /**
     * Points read from preferences; they serve as the waypoints and supply the destination, and
     * stay null when no stored JSON exists.
     */
    ArrayList<LatLng> markerPoints;
    private LatLng userLocation = new LatLng(42.3613243, -71.0569194);
    /**
     * Set only when both stored coordinates are non-zero, since zero is taken as no location fix;
     * otherwise null is passed as the route origin.
     */
    private LatLng userCurrentLocation;
    private String TAG = this.getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map, container, false);
        SupportMapFragment mapFragment = (SupportMapFragment)getChildFragmentManager()
                .findFragmentById(R.id.map);
        // onDirectionSuccess draws on mMap, so it relies on this callback having already run; any
        // exception there is caught and printed.
        mapFragment.getMapAsync(this);

        unbinder = ButterKnife.bind(this, rootView);
        tv_closest.setText(pref.getString(Constants.STRING_101));

        try {
            // A missing or empty stored string returns the bare view, so no directions request is
            // made and markerPoints stays null.
            if (pref.getString("arrypandinginstalllatlong") == null ||
                    pref.getString("arrypandinginstalllatlong").equalsIgnoreCase("")) {
                return rootView;
            }
            locationData = gson.fromJson(pref.getString("arrypandinginstalllatlong"), LocationData.class);
            markerPoints = locationData.getLocationData();

            if (Constants.curLattitude != 0.0 && Constants.curLongitude != 0) {
                userCurrentLocation = new LatLng(Constants.curLattitude, Constants.curLongitude);
            }
            // The destination is the last stored point, so three stored points give
            // markerPoints.get(2); an empty list makes get(-1) throw, the catch below absorbs it,
            // and no request is sent.
            initView(markerPoints.get(locationData.getLocationData().size()-1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    private void initView(LatLng destination) {
        String serverKey = "YOUR_GOOGLE_DIRECTIONS_API_KEY";
        GoogleDirectionConfiguration.getInstance().setLogEnabled(true);
        // The request goes from the origin, through the whole list as waypoints, to the
        // destination, and this fragment receives the result callback.
        GoogleDirection.withServerKey(serverKey)
                .from(userCurrentLocation)
                .and(markerPoints)
                .to(destination)
                .transportMode("driving")
                .execute(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }


    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {

        try {
            Log.i(TAG, "onDirectionSuccess: " + direction + "-->raw Body" + rawBody);
            if (direction.isOK()) {
                Route route = direction.getRouteList().get(0);
                // Only the first route is used; each leg adds a marker at its start and its own
                // polylines.
                for (int i = 0; i < route.getLegList().size(); i++) {
                    Leg leg = route.getLegList().get(i);
                    // The first leg's start is the origin and keeps the default marker, while
                    // later leg starts are waypoints and get the blue icon, so three legs give one
                    // default and two blue markers.
                    if (i == 0) {
                        mMap.addMarker(new MarkerOptions().position(leg.getStartLocation().getCoordination()));
                    } else {
                        mMap.addMarker(new MarkerOptions().position(leg.getStartLocation().getCoordination())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_blue_marker));
                    }
                    stepList = leg.getStepList();

                    // The converter takes width and colour pairs for transit and walking steps;
                    // here the widths are 5 and 3, both blue.
                    ArrayList<PolylineOptions> polylineOptionList = DirectionConverter.createTransitPolyline(getActivity(), stepList, 5, Color.BLUE, 3, Color.BLUE);
                    for (PolylineOptions polylineOption : polylineOptionList) {
                        mMap.addPolyline(polylineOption);
                    }
                }
                // The steps of every leg, in order, are kept for RouteFragment.
                stepArrayList.clear();
                for (Leg routeLeg : route.getLegList()) {
                    stepArrayList.addAll(routeLeg.getStepList());
                }
                setCameraWithCoordinationBounds(route);
            } else {
                // If the status is not OK, the markers are drawn without any polyline, the own
                // position's only once there is one. Points with a zero latitude or longitude are
                // skipped, matching the "no fix" rule above.
                if (userCurrentLocation != null) {
                    mMap.addMarker(new MarkerOptions().position(userCurrentLocation));
                }
                for (int i = 0; i < markerPoints.size(); i++) {
                    if (markerPoints.get(i).latitude != 0 && markerPoints.get(i).longitude != 0) {
                        createMarker(markerPoints.get(i).latitude, markerPoints.get(i).longitude, "", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds a blue-icon marker anchored at (0.5, 0.5), so the icon's middle rather than its bottom
     * sits on the point, and returns it.
     */
    public Marker createMarker(double latitude, double longitude, String title, String snippet) {
        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_blue_marker)));
    }


    @Override
    public void onDirectionFailure(Throwable t) {
        // A failed request only shows a toast; nothing is drawn and stepArrayList keeps its
        // previous contents.
        Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
    }

    private void setCameraWithCoordinationBounds(Route route) {
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        // The bounds come from the directions response; the padding of 100 is in pixels and keeps
        // the route off the map edge.
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.layout_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bottom:
                // When no host navigation is attached, the click does nothing.
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(RouteFragment.newInstance(stepArrayList));
                }
                break;
        }
    }
}
