/*
 * Shows the logged-in user's pending installs in a paged, searchable, pull-to-refresh list loaded
 * from a server request. That request sends the device coordinates held in Constants.curLattitude
 * and curLongitude, a sort order and filter ids. Coordinates come first from the last known
 * location of a GoogleApiClient, which is connected once Dexter reports both location permissions
 * granted, and otherwise from live location updates; a new fix is written into Constants and leads
 * to callAPI. getPendingInstallList starts a fresh load from page 0, and the scroll listener's
 * loadMoreItems drives loadNextPage for later pages. callAPI and the delayed page request start a
 * load only while isFree is true. Offline, the list is filled from Utils.getInstallList instead,
 * and items whose display id is among the ids read from DatabaseHelper are taken out before they
 * are shown.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.PaginationScrollListener;
import com.zalrivel.POPTrackerInstaller.adapter.PendingInstallsAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.GetPendingInstallResponse;
import com.zalrivel.POPTrackerInstaller.pojo.LastAcessAppRequest;
import com.zalrivel.POPTrackerInstaller.pojo.LocationAwareRequest;
import com.zalrivel.POPTrackerInstaller.pojo.LocationData;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Acts as the GoogleApiClient connection and failure listener, as the legacy LocationListener
 * passed to removeLocationUpdates, and as the swipe-refresh listener.
 */
public class InstallsFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_noinstall)
    DTextView tv_noinstall;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_datafound)
    LinearLayout llDataFound;
    @BindView(R.id.ll_datanotfound)
    LinearLayout llDataNotFound;
    @BindView(R.id.sr_installlist)
    SwipeRefreshLayout srInstallList;
    /**
     * Set in onCreateView from getContext; onConnected casts it to Activity to scope its
     * last-location listeners.
     */
    private Context context;

    PendingInstallsAdapter adapter;

    @BindView(R.id.search)
    SearchView search;
    /**
     * Query sent with every page request: null until a search is submitted, and the empty string
     * after the box is emptied.
     */
    private String strSearch;

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    GetPendingInstallResponse getPendingInstallResponse;

    /**
     * Items kept after filtering. Each fresh load clears it, later pages extend it, and
     * loadNextPage stores it as JSON under the "arrypandinginstall" preference.
     */
    ArrayList<GetPendingInstallResponse.Datum> arrayPendingInstall = new ArrayList<>();

    Unbinder unbinder;

    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix taken from the last known location or from live updates; updateLocationUI copies
     * it into the shared coordinates.
     */
    private Location mCurrentLocation;
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Built once the permissions are granted, or by the first refresh; startLocationUpdates passes
     * it to the settings check and to requestLocationUpdates.
     */
    GoogleApiClient mGoogleApiClient;
    Location mLocation;

    LocationData locationData = new LocationData();
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * True while no list load is running. getPendingInstallList and loadNextPage clear it, and
     * each of their callbacks sets it back.
     */
    private boolean isFree = true;
    /**
     * Set when onConnected takes a first fix. The next fresh-load answer then starts one more
     * fresh load and clears it, so the list is fetched again with the coordinates now known.
     */
    private boolean isLocationGet = false;

    // Location update intervals in milliseconds
    private long UPDATE_INTERVAL = 15000; // 15 sec
    private long FASTEST_INTERVAL = 5000; // 5 sec


    // String for logging
    private String TAG = getClass().getSimpleName();

    BroadcastReceiver Receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constants.CALL_START_LOCATION_UPDATE)) {
                Log.i(TAG, "onReceive: ");
                startLocationUpdates();
            }
        }
    };
    LinearLayoutManager linearLayoutManager;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Replaced by getTotalIndex from each successful answer; 5 holds only until the first answer
     * arrives. It is compared with currentPage to decide between adding a loading footer and
     * marking the last page.
     */
    private int TOTAL_PAGES = 5;
    /**
     * Zero-based page index sent to the server. Fresh loads and searches reset it to 0,
     * loadMoreItems raises it, and it is lowered again when a page can't be fetched.
     */
    private int currentPage = 0;
    private static final int PAGE_START = 0;
    /**
     * Coordinates of the items on the first page of the current fresh load, saved as JSON under
     * "arrypandinginstalllatlong".
     */
    private ArrayList<LatLng> latLngList = new ArrayList<>();
    private boolean isAddedData = false;
    // The fresh load whose answer the list shows; an older one still in flight is overtaken.
    private Call<GetPendingInstallResponse> listCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_installs, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        // initView has to run before callAPI, because it creates the adapter that callAPI and the
        // load callbacks fill.
        initView();
        init();

        IntentFilter intentFilter = new IntentFilter(Constants.CALL_START_LOCATION_UPDATE);
        // Broadcasts with CALL_START_LOCATION_UPDATE restart location updates, while the view
        // exists: onDestroyView unregisters the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(Receiver, intentFilter);

        // Forced to true so the callAPI below starts a load when online, even if an earlier load
        // of this fragment instance never reported back.
        isFree = true;
        callAPI();
        return rootView;
    }

    private void init() {
        // When offline the list view is shown and the empty view hidden, so the stored items that
        // callAPI adds stay visible.
        if (!Utils.checkConnection(MyApplication.getAppInstance())) {
            rvList.setVisibility(View.VISIBLE);
            llDataNotFound.setVisibility(View.GONE);
        }
    }

    private void initGoogleAPIClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(MyApplication.getAppInstance())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Offline, it stops the spinner, shows the no-internet dialog and fills the list from the
     * stored install list. Online, it starts a fresh load and reports the access time, but only
     * while isFree is true, so a request made while a load is running is dropped rather than
     * queued.
     */
    private void callAPI() {
        if (!Utils.checkConnection(MyApplication.getAppInstance())) {
            try {
                if (srInstallList.isRefreshing()) {
                    srInstallList.setRefreshing(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showNoInternetDialog();
            // Both the list and the adapter are cleared first, so an offline reload replaces the
            // shown items instead of appending to them.
            arrayPendingInstall.clear();
            adapter.clear();
            arrayPendingInstall.addAll(getFilterArray(Utils.getInstallList(MyApplication.getAppInstance())));
            adapter.addAll(arrayPendingInstall);
            isDataAvailable();
        } else {
            Log.e("callAPI: ", isFree + "      " + Constants.curLattitude + "    " + Constants.curLongitude);
            if (isFree) {
                getPendingInstallList();
                sendLastAccessAppData();
            }
        }
    }

    /**
     * Removes in place, from the list passed in, each item whose display id is among
     * fetchPopImageDisplayIds, then returns that same list. The index steps back after each
     * removal so the item that shifted into the freed slot is checked too: with ids [A,B,B,C] and
     * B stored, i=1 removes a B, i returns to 1, the second B is removed, and [A,C] remains.
     */
    private ArrayList<GetPendingInstallResponse.Datum> getFilterArray(ArrayList<GetPendingInstallResponse.Datum> pendingInstalls) {
        ArrayList<String> popImageDisplayIds = new DatabaseHelper(getActivity()).fetchPopImageDisplayIds();
        if (popImageDisplayIds.size() > 0) {
            for (int i = 0; i < pendingInstalls.size(); i++) {
                if (popImageDisplayIds.contains(pendingInstalls.get(i).getDisplayId())) {
                    pendingInstalls.remove(i);
                    i--;
                }
            }
        }
        return pendingInstalls;
    }

    /**
     * Sends the user id and the current local time as day/month/four-digit year with 24-hour hour
     * and minute. Nothing is sent offline, and the answer is not used: both callbacks only cancel
     * the finished call.
     */
    private void sendLastAccessAppData() {
        if (!Utils.checkConnection(MyApplication.getAppInstance())) {
            return;
        }
        LastAcessAppRequest lastAccessRequest = new LastAcessAppRequest();
        lastAccessRequest.setUserId(Utils.getLoginResponse(MyApplication.getAppInstance()).getData().getUserId());
        Date currentTime = Calendar.getInstance().getTime();
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(currentTime);
        lastAccessRequest.setLastAccessApp(date);
        requestAPI.updateLastAccessedApp(lastAccessRequest).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.isSuccessful()) {
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Builds a new page request from shared state. Sort is "distance" when Constants.SORTBY equals
     * "Closest Display" ignoring case, otherwise "date". Each filter id equal to "0" is sent as an
     * empty string and any other id as it is. The page and query come from currentPage and
     * strSearch, so callers set those first.
     */
    private Call<GetPendingInstallResponse> callPendingInstallListApi() {
        return requestAPI.getPendingInstallsV2(Constants.curLattitude, Constants.curLongitude,
                Utils.getLoginResponse(MyApplication.getAppInstance()).getData().getUserId(),
                Constants.SORTBY.equalsIgnoreCase("Closest Display") ? "distance" : "date",
                Constants.MARKETS_ID.equalsIgnoreCase("0") ? "" : Constants.MARKETS_ID,
                Constants.CAMPAIGNS_ID.equalsIgnoreCase("0") ? "" : Constants.CAMPAIGNS_ID,
                Constants.ADVERTISERS_ID.equalsIgnoreCase("0") ? "" : Constants.ADVERTISERS_ID,
                Constants.MEDIAVENDOR_ID.equalsIgnoreCase("0") ? "" : Constants.MEDIAVENDOR_ID,
                Constants.MEDIATYPE_ID.equalsIgnoreCase("0") ? "" : Constants.MEDIATYPE_ID, currentPage, strSearch);

    }

    /**
     * Starts a fresh load. It clears the list, the adapter, the coordinate list, the pagination
     * flags and the cached JSON, then requests page 0. Unlike callAPI it does not check isFree, so
     * a search can start it while another load runs.
     */
    private void getPendingInstallList() {
        if (!Utils.checkConnection(MyApplication.getAppInstance())) {
            return;
        }
        // Set before the request so callAPI and the delayed page request stay idle until a
        // callback sets it back.
        isFree = false;

        hideKeyboard();

        if (srInstallList != null && !srInstallList.isRefreshing()) {
            srInstallList.setRefreshing(true);
        }

        arrayPendingInstall.clear();
        adapter.clear();
        latLngList.clear();
        isAddedData = false;
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        // Removing the cached JSON here means no earlier list stays stored if this load fails.
        pref.remove("arrypandinginstall");

        listCall = callPendingInstallListApi();
        listCall.enqueue(new Callback<GetPendingInstallResponse>() {
            @Override
            public void onResponse(Call<GetPendingInstallResponse> call, retrofit2.Response<GetPendingInstallResponse> response) {
                // The answer to a load that a newer one (a search sent meanwhile) overtook is
                // dropped, or both would fill the list.
                if (call != listCall) {
                    return;
                }
                try {
                    if (srInstallList != null && srInstallList.isRefreshing()) {
                        srInstallList.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Once coordinates are known, live updates are stopped as soon as a list fetched
                // with them has answered.
                if (Constants.curLattitude != 0 && Constants.curLongitude != 0) {
                    stopLocationUpdates();
                }
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // With a total of 3, page 0 gets a loading footer and paging goes on; a
                        // page number that is not below the total marks the last page.
                        TOTAL_PAGES = response.body().getTotalIndex();
                        try {

                            // The raw page is cached before filtering. The coordinate entry is
                            // emptied first and written again below once the coordinate list is
                            // built.
                            String json = new Gson().toJson(response.body().getData());
                            pref.putString("arrypandinginstall", json);
                            pref.putString("arrypandinginstalllatlong", "");
                            // The coordinate list is built from the first successful page of
                            // each fresh load, which resets isAddedData.
                            if (!isAddedData) {
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    GetPendingInstallResponse.Datum datum = response.body().getData().get(i);
                                    // A latitude or longitude that isn't numeric throws
                                    // NumberFormatException, caught below; the page is then
                                    // neither added to the adapter nor checked for emptiness.
                                    Double lati = Double.valueOf(datum.getLatitude());
                                    Double longi = Double.valueOf(datum.getLongitude());
                                    latLngList.add(new LatLng(lati, longi));
                                }
                                isAddedData = true;
                            }
                            locationData.setLocationData(latLngList);
                            String latJson = new Gson().toJson(locationData);
                            pref.putString("arrypandinginstalllatlong", latJson);

                            // Filtering runs after the coordinates were taken, so latLngList still
                            // holds items removed here. arrayPendingInstall was cleared at the
                            // start, so the adapter receives only this page.
                            arrayPendingInstall.addAll(getFilterArray(response.body().getData()));
                            adapter.addAll(arrayPendingInstall);

                            if (currentPage < TOTAL_PAGES) {
                                adapter.addLoadingFooter();
                            } else isLastPage = true;
                            isDataAvailable();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A reply with success false and an HTTP error both show the same dialog,
                        // with title and text read from stored strings.
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }

                // isFree is released before the queued reload, so callAPI and paging can run again
                // once this answer is handled; the extra fresh load replaces listCall with its own
                // request.
                isFree = true;
                if (isLocationGet) {
                    getPendingInstallList();
                    isLocationGet = false;
                }
            }

            @Override
            public void onFailure(Call<GetPendingInstallResponse> call, Throwable t) {
                if (call != listCall) {
                    return;
                }
                if (Constants.curLattitude != 0 && Constants.curLongitude != 0) {
                    stopLocationUpdates();
                }
                isFree = true;
                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
            }
        });


    }

    /**
     * Fetches the page that loadMoreItems already counted and appends it without clearing
     * anything. Its call is not stored in listCall, so the fresh-load check against listCall does
     * not apply to it.
     */
    private void loadNextPage() {
        isFree = false;
        hideKeyboard();
        callPendingInstallListApi().enqueue(new Callback<GetPendingInstallResponse>() {
            @Override
            public void onResponse(Call<GetPendingInstallResponse> call, retrofit2.Response<GetPendingInstallResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        TOTAL_PAGES = response.body().getTotalIndex();
                        try {
                            // The footer comes off before new items are appended, so when it is
                            // added again below it stays last.
                            adapter.removeLoadingFooter();
                            isLoading = false;
                            // The filtered items go into arrayPendingInstall, but the adapter
                            // receives the unfiltered page. The cached JSON therefore follows the
                            // filtered list.
                            arrayPendingInstall.addAll(getFilterArray(response.body().getData()));

                            adapter.addAll(response.body().getData());

                            String json = new Gson().toJson(arrayPendingInstall);
                            pref.putString("arrypandinginstall", json);
                            // With a total of 3, pages 1 and 2 each add the footer again, and
                            // reaching page 3 marks the last page.
                            if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                            else isLastPage = true;

                            Log.e(TAG, "onResponse: total:- " + adapter.getItemCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }

                isFree = true;
            }

            @Override
            public void onFailure(Call<GetPendingInstallResponse> call, Throwable t) {
                stopLocationUpdates();
                // The page that failed is asked again at the next scroll.
                currentPage -= 1;
                isLoading = false;
                isFree = true;
                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
            }
        });
    }

    /**
     * Sets up the views before any load: the swipe listener, the list with its adapter and
     * pagination, and the item click. It then asks for the location permissions and configures the
     * search box.
     */
    private void initView() {

        tv_noinstall.setText(pref.getString(Constants.STRING_206));

        srInstallList.setOnRefreshListener(this);

        linearLayoutManager = new LinearLayoutManager(MyApplication.getAppInstance(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());

        adapter = new PendingInstallsAdapter(getActivity());
        rvList.setAdapter(adapter);
        // The listener's callbacks read TOTAL_PAGES, isLastPage and isLoading, which the load
        // methods keep up to date.
        rvList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page number advances before the delayed call. If the fragment is busy or
                // offline when the runnable fires, the page is given back, for the next scroll to
                // ask again.
                currentPage += 1;
                // The handler binds to the scrolling thread's looper, the main thread. isLoading
                // stays true until this runnable or a page callback clears it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFree && Utils.checkConnection(MyApplication.getAppInstance())) {
                            loadNextPage();
                        } else {
                            currentPage -= 1;
                            isLoading = false;
                        }
                    }
                }, 1000);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // Empty on a first creation. When the view is created again for the same fragment, it
        // refills the new adapter with the items the fragment still holds.
        adapter.addAll(arrayPendingInstall);
        adapter.setEventListener(new PendingInstallsAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                pref.remove(Constants.SAVE_PENDING_ITEM_ARRAY);
                // The item is read from the adapter, whose contents can differ from
                // arrayPendingInstall once later pages are added unfiltered.
                GetPendingInstallResponse.Datum selectedInfo = adapter.getItem(position);

                if (mFragmentNavigation != null) {
                    Constants.DISPLAY_NOTES = "";
                    mFragmentNavigation.pushFragment(InstallsPendingFragment.newInstance(selectedInfo));
                }
            }
        });

        // Runs on every view creation. When both permissions are granted it reports "Accepted" and
        // builds the client. A permanent denial shows a dialog whose positive button opens the app
        // settings page, and any other denial reports "Denied".
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            MainTabActivity.mRequestingLocationUpdates = true;
                            sendLocationPermissionStatus("Accepted");
                            initGoogleAPIClient();
                            if (mGoogleApiClient != null) {
                                // Connect only while no location is known yet
                                if (Constants.curLongitude == 0 && Constants.curLongitude == 0) {
                                    mGoogleApiClient.connect();
                                }
                            }
                        } else if (report.isAnyPermissionPermanentlyDenied()) {

                            if (!getActivity().isFinishing()) {
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                        .setTitle(pref.getString(Constants.STRING_108))
                                        .setMessage(pref.getString(Constants.STRING_109))
                                        .setCancelable(false)
                                        .setPositiveButton(pref.getString(Constants.STRING_111), (clickedDialog, which) -> {
                                            clickedDialog.dismiss();
                                            openSettings();
                                        })
                                        .setNegativeButton(pref.getString(Constants.STRING_110), (clickedDialog, which) -> {
                                        })
                                        .create();

                                alertDialog.show();
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                        .setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                            }

                        } else {
                            sendLocationPermissionStatus("Denied");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Continuing without showing a rationale lets the system permission prompt
                        // appear.
                        token.continuePermissionRequest();
                    }
                }).check();

        // The search box is expanded and then loses focus, so it shows open without taking
        // keyboard focus when the screen opens.
        search.setActivated(true);
        search.setQueryHint(pref.getString(Constants.STRING_106));
        search.onActionViewExpanded();
        search.setIconified(false);
        search.clearFocus();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query resets paging and starts a fresh load at once, even while
                // another load is running.
                strSearch = query;
                currentPage = 0;
                isLoading = false;
                isLastPage = false;
                getPendingInstallList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only emptying the box reloads; typing alone does not, so the list changes on
                // submit or when the text is cleared.
                if (newText.isEmpty()) {
                    strSearch = newText;
                    currentPage = 0;
                    isLoading = false;
                    isLastPage = false;
                    getPendingInstallList();
                }
                return false;
            }
        });

    }


    /**
     * When adapter.checkSize returns true, the empty view replaces the list; otherwise the list is
     * shown.
     */
    private void isDataAvailable() {
        if (adapter.checkSize()) {
            try {
                rvList.setVisibility(View.GONE);
                llDataNotFound.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                rvList.setVisibility(View.VISIBLE);
                llDataNotFound.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null. The null checks and try blocks around views
        // in the callbacks cover answers that arrive after this.
        unbinder.unbind();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(Receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 7 is handled here. grantResults[0] is the answer for the first
        // requested permission, so at least one result has to be present.
        if (requestCode == 7) {
            String locationPermStatus;
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // You can use the API that requires the permission.
                Log.i(TAG, "onRequestPermissionsResult: granted permission");
                init();
                startLocationUpdates();
                locationPermStatus = "Accepted";
            } else {
                // You cannot use the API that requires the permission
                openSettings();
                locationPermStatus = "Denied";
            }

            sendLocationPermissionStatus(locationPermStatus);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case Constants.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.e("POPT", "User agreed to make required location settings changes.");
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e("POPT", "User chose not to make required location settings changes.");
                        // Clearing the shared flag means onPause no longer stops updates.
                        MainTabActivity.mRequestingLocationUpdates = false;
                        break;
                }
                break;
        }
    }

    /*update location permission status on server*/
    private void sendLocationPermissionStatus(String locationPermission) {

        // Nothing is sent offline, and the server's answer is ignored in both callbacks.
        if (!Utils.checkConnection(MyApplication.getAppInstance())) {
            return;
        }
        LocationAwareRequest locationAwareRequest = new LocationAwareRequest();
        locationAwareRequest.setLocationAware(locationPermission);
        locationAwareRequest.setUserId(Utils.getLoginResponse(MyApplication.getAppInstance()).getData().getUserId());
        requestAPI.updateLocationAware(locationAwareRequest).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {

            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the system app-details screen for the package name given as a literal, started as a
     * new task.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.zalrivel.POPTrackerInstaller", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // mRequestingLocationUpdates is a Boolean that may be null; updates are stopped on pause
        // only when it is true.
        if (MainTabActivity.mRequestingLocationUpdates != null) {
            if (MainTabActivity.mRequestingLocationUpdates) {
                stopLocationUpdates();
            }
        }
    }

    /**
     * Stops the FusedLocationProviderClient updates when the field holds a client. It removes the
     * GoogleApiClient updates and disconnects that client only when Constants.curLongitude is
     * non-zero and the client is connected.
     */
    public void stopLocationUpdates() {

        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                        }
                    });
        }

        if (mGoogleApiClient != null) {
            if (Constants.curLongitude != 0 && Constants.curLongitude != 0) {
                if (mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                    mGoogleApiClient.disconnect();
                }
            }
        }
    }

    /**
     * Return the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        return permissionState == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Copies mCurrentLocation into the shared coordinates that every list request sends, then
     * reloads through callAPI when online; offline it only shows the list view.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            Constants.curLattitude = mCurrentLocation.getLatitude();
            Constants.curLongitude = mCurrentLocation.getLongitude();
            Log.i(TAG, "updateLocationUI: " + "lat->" + mCurrentLocation.getLatitude() + "Long->" + mCurrentLocation.getLongitude());

            if (Utils.checkConnection(MyApplication.getAppInstance())) {
                callAPI();
            } else {
                rvList.setVisibility(View.VISIBLE);
                llDataNotFound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a high-accuracy request with the two intervals and asks the settings API whether the
     * device settings satisfy it. On success it registers a listener; when settings need changing
     * it opens the system resolution dialog. It returns at once without internet.
     */
    private void startLocationUpdates() {
        if (!Utils.isInternetConnected(MyApplication.getAppInstance())) {
            return;
        }
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        // Check whether the device location settings satisfy the request
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {

                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Without either location permission the listener is not registered.
                        if (ActivityCompat.checkSelfPermission(MyApplication.getAppInstance(),
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(MyApplication.getAppInstance(),
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, new com.google.android.gms.location.LocationListener() {

                            @Override
                            public void onLocationChanged(Location location) {

                                // Each fix is stored, but only a fix arriving while
                                // Constants.curLongitude is still zero reaches updateLocationUI
                                // and then stops the updates.
                                mCurrentLocation = location;
                                if (Constants.curLongitude == 0 && Constants.curLongitude == 0) {
                                    Log.e("callAPI 1: ", isFree + "      " + Constants.curLattitude + "    " + Constants.curLongitude);
                                    updateLocationUI();
                                    if (mCurrentLocation != null) {
                                        MainTabActivity.mRequestingLocationUpdates = false;
                                        stopLocationUpdates();
                                    }
                                }
                            }
                        });
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Ask the user to turn location on; the answer arrives in onActivityResult
                            status.startResolutionForResult(getActivity(), Constants.REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                }
            }
        });

        // This check runs right after the asynchronous settings check has been queued, so the
        // toast shows at once when neither location permission is held.
        if (ActivityCompat.checkSelfPermission(MyApplication.getAppInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(MyApplication.getAppInstance(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showToast(pref.getString(Constants.STRING_243), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Reads the last known location. If there is one and no longitude is stored yet, it becomes
     * the shared location, the list reloads, and isLocationGet is set so a running load's answer
     * triggers one more reload. Live updates start whenever the longitude is still zero afterwards
     * or when the lookup fails.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(MyApplication.getAppInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener((Activity) context, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        mLocation = location;
                        // Got last known location. In some rare situations this can be null.
                        if (mLocation != null) {
                            if (Constants.curLongitude == 0 && Constants.curLongitude == 0) {
                                mCurrentLocation = mLocation;
                                Constants.curLattitude = mLocation.getLatitude();
                                Constants.curLongitude = mLocation.getLongitude();
                                if (Utils.checkConnection(MyApplication.getAppInstance())) {
                                    callAPI();
                                }
                                isLocationGet = true;
                                stopLocationUpdates();
                            } else {
                                // A longitude already stored takes precedence over the last known
                                // location, and no extra reload is queued.
                                isLocationGet = false;
                            }
                        }

                        if (Constants.curLongitude == 0 && Constants.curLongitude == 0) {
                            startLocationUpdates();
                        }

                    }
                })
                .addOnFailureListener((Activity) context, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (Constants.curLongitude == 0 && Constants.curLongitude == 0) {
                            startLocationUpdates();
                        }
                    }
                });
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Stores the first fix that arrives while the longitude is zero and stops updates; unlike the
     * listener in startLocationUpdates, it does not reload the list.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null && Constants.curLongitude == 0 && Constants.curLongitude == 0) {
            mCurrentLocation = location;
            Constants.curLattitude = location.getLatitude();
            Constants.curLongitude = location.getLongitude();
            stopLocationUpdates();
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the spinner is stopped and only the dialog shows; the shown list is kept as it
        // is.
        if (!Utils.checkConnection(MyApplication.getAppInstance())) {
            try {
                if (srInstallList.isRefreshing()) {
                    srInstallList.setRefreshing(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showNoInternetDialog();
            return;
        }

        // Zeroing the coordinates makes every "still 0" check treat the location as unknown.
        // The list reloads at once, and again through callAPI once reconnecting brings a fresh
        // location, which may never come.
        Constants.curLattitude = 0;
        Constants.curLongitude = 0;
        // An existing client is reconnected; otherwise one is built with the same settings as
        // initGoogleAPIClient.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        } else {
            mGoogleApiClient = new GoogleApiClient.Builder(MyApplication.getAppInstance())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

            mGoogleApiClient.connect();
        }
        // callAPI starts a load only while isFree is true, so a pull made during a running load
        // starts none itself.
        callAPI();
    }
}
