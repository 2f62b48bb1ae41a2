/*
 * Shows one pending install job, the datum passed through newInstance, and lets the user collect
 * up to five photos for it before storing them in the local database for upload. The user picks an
 * image type in a bottom sheet whose entries are fetched per campaign detail, then takes or picks
 * a photo. A background task rotates the photo, compresses it to JPEG and Base64-encodes it, while
 * setImageFileData fills the date and location fields that setImageUri copies into a new
 * SubmitInstallRequest. The growing list lives in pendingInstallItemAdapter and is mirrored as
 * JSON in pref under Constants.SAVE_PENDING_ITEM_ARRAY, so it is reloaded when the view is rebuilt
 * and checked when leaving. The toolbar action writes every item to the database and starts
 * SensorService when a connection is present.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.CreativeImagesItemAdapter;
import com.zalrivel.POPTrackerInstaller.adapter.ItemAdapter;
import com.zalrivel.POPTrackerInstaller.adapter.PendingInstallsItemAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.outboxService.SensorService;
import com.zalrivel.POPTrackerInstaller.pojo.GetImageTypeResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetPendingInstallResponse;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.GeoDegree;
import com.zalrivel.POPTrackerInstaller.utils.PathUtil;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ItemAdapter.ItemListener so the bottom-sheet adapter can report the chosen image type
 * through onItemClick. Most screen state lives in instance fields shared between the click
 * handlers, the background image tasks and their main-thread callbacks.
 */
public class InstallsPendingFragment extends BaseFragment implements ItemAdapter.ItemListener {

    /**
     * Image types shown in the bottom sheet. fillBottomSheet clears and refills this list each
     * time it runs, so repeated fills do not stack entries.
     */
    public ArrayList<GetImageTypeResponse.Datum.Value> arryBottomsheetMenu = new ArrayList<>();
    /**
     * Pending items read back from pref when the view is built. The adapter is filled from this
     * list, and later additions go into the adapter's own array rather than this field.
     */
    public ArrayList<SubmitInstallRequest> arryPendingInstallItemType = new ArrayList<>();

    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtInstallerDate)
    DTextView txtInstallerDate;
    @BindView(R.id.txtLocation)
    DTextView txtLocation;
    @BindView(R.id.txtAdvertiserName)
    DTextView txtAdvertiserName;
    @BindView(R.id.txtCampaignName)
    DTextView txtCampaignName;
    @BindView(R.id.txtMarketName)
    DTextView txtMarketName;
    @BindView(R.id.txtCreativeTagline)
    DTextView txtCreativeTagline;
    @BindView(R.id.txtNotes)
    DTextView txtNotes;
    @BindView(R.id.imgCreativeArrow)
    ImageView imgCreativeArrow;
    @BindView(R.id.txtCancel)
    DTextView txtCancel;
    @BindView(R.id.txtCreative)
    DTextView txtCreative;
    @BindView(R.id.rv_installMenu)
    RecyclerView rvInstallMenu;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rv_creative_image_list)
    RecyclerView rvCreativeImageList;
    @BindView(R.id.llCreative)
    LinearLayout llCreative;
    @BindView(R.id.llNotes)
    LinearLayout llNotes;
    @BindView(R.id.text_notes)
    DTextView text_notes;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the view bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.imgAddItem)
    ImageView imgAddItem;
    @BindView(R.id.viImgAdd)
    View viImgAdd;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.imgCreative)
    ImageView imgCreative;
    /**
     * Adapter of the bottom-sheet menu. A new one replaces it each time fillBottomSheet runs.
     */
    public ItemAdapter mAdapter;
    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0] as the storage result
     * and grantResults[1] as the camera result.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int PERMISSION_ALL = 5;


    /**
     * The field is static, so the job read by the latest onCreate is what every instance and every
     * callback sees. It is set from the arguments and read by nearly every method below.
     */
    public static GetPendingInstallResponse.Datum datum;
    public CreativeImagesItemAdapter creativeImagesItemAdapter;
    /**
     * Created in setInstallData. The add, cancel and image-type handlers expand or collapse the
     * sheet through it, so they need setInstallData to have run first.
     */
    BottomSheetBehavior behavior;
    /**
     * Photo metadata that setImageFileData writes on the background thread of the image tasks.
     * setImageUri reads it on the main thread in onPostExecute, and each new photo overwrites the
     * values of the previous one.
     */
    String dateString = "", strLattitude = "", strLongitude = "", strLatitudeRef = "", strLongitudeRef = "", imgSource = "";
    boolean isLocation = false;
    int uploadSize = 0;
    /**
     * Path of the last picked or captured file. onActivityResult sets it, and setImageUri stores
     * it as the item's image.
     */
    private String selectedImagePath;
    /**
     * Holds the items collected for this job. initAddInstallItem creates it, so it must exist
     * before the toolbar action or setImageUri run.
     */
    public PendingInstallsItemAdapter pendingInstallItemAdapter;

    public InstallsPendingFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the job into the arguments Bundle as a Serializable so that onCreate can restore it,
     * including after the system recreates the fragment from its arguments.
     */
    public static InstallsPendingFragment newInstance(GetPendingInstallResponse.Datum data) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("installpending", data);
        InstallsPendingFragment fragment = new InstallsPendingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, datum keeps whatever an earlier instance left in the static
        // field.
        if (getArguments() != null) {
            datum = (GetPendingInstallResponse.Datum) getArguments().getSerializable("installpending");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_installs_pending, container, false);
        // Binding must come first, because every bound view field is null until it runs. The two
        // texts are read from pref by key.
        unbinder = ButterKnife.bind(this, view);
        text_notes.setText(pref.getString(Constants.STRING_114));
        txtCreative.setText(pref.getString(Constants.STRING_115));
        // Order matters. setInstallData creates behavior and initAddInstallItem creates
        // pendingInstallItemAdapter, and the click handlers need both. initBottomSheetMenu only
        // starts a request, so its list fills in later.
        setToolBar();
        setInstallData();
        initBottomSheetMenu();
        initAddInstallItem();
        return view;
    }


    private void initBottomSheetMenu() {
        // When online, the cached menu JSON is removed before the request, so a failed call leaves
        // no earlier copy under that key. When offline, only a notice naming the current network
        // is shown and the menu gets no adapter.
        if (Utils.isInternetAvailable()) {
            pref.remove("arryBottomsheetMenu");
            requestAPI.getImageTypes(datum.getCampaignDetailID()).enqueue(new Callback<GetImageTypeResponse>() {
                @Override
                public void onResponse(Call<GetImageTypeResponse> call, Response<GetImageTypeResponse> response) {
                    if (response.isSuccessful()) {
                        // Only a successful HTTP status with a success flag in the body caches the
                        // response. Any other outcome, like onFailure, leaves the menu unfilled
                        // and only prints the error.
                        if (response.body().isSuccess()) {
                            // The whole response is stored as JSON under arryBottomsheetMenu
                            // before fillBottomSheet builds the list through
                            // Utils.getImageTypeArray.
                            String json = new Gson().toJson(response.body());
                            pref.putString("arryBottomsheetMenu", json);
                            fillBottomSheet();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetImageTypeResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {

            // The dialog cannot be cancelled, and its only button just closes it. A
            // BadTokenException, or any other error while showing it, is sent to Crashlytics
            // instead of crashing the screen.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (!getActivity().isFinishing()) {
                        try {
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                    .setMessage(pref.getString(Constants.STRING_241) + " " + Utils.getNetworkName(getActivity()) + ". " + pref.getString(Constants.STRING_242))
                                    .setCancelable(false)
                                    .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            alertDialog.show();

                        } catch (WindowManager.BadTokenException e) {
                            Crashlytics.logException(e);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                    }
                }
            });
        }
    }

    private void fillBottomSheet() {
        // Clearing first keeps a second fill from duplicating entries. The items come from
        // Utils.getImageTypeArray for this job's display type and are added after the adapter is
        // attached.
        arryBottomsheetMenu.clear();
        rvInstallMenu.setHasFixedSize(true);
        rvInstallMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ItemAdapter(arryBottomsheetMenu, this, getActivity());
        rvInstallMenu.setAdapter(mAdapter);
        arryBottomsheetMenu.addAll(Utils.getImageTypeArray(MyApplication.getAppInstance(), datum.getDisplayType()));
    }

    private void setToolBar() {
        // The title, menu and cancel texts are read from pref by key; txtMenu is the toolbar
        // action that onViewClicked handles as the save step.
        txtTitle.setText(pref.getString(Constants.STRING_253));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtCancel.setText(pref.getString(Constants.STRING_102));
        imgBack.setVisibility(View.VISIBLE);
        txtMenu.setVisibility(View.VISIBLE);
        txtMenu.setText(pref.getString(Constants.STRING_117));
        txtMenu.setTextColor(getResources().getColor(R.color.menu_text_color));
        // This replaces the title set at the start of the method, so the toolbar ends up showing
        // the unit number.
        txtTitle.setText(datum.getUnitNumber());
    }

    private void setInstallData() {
        // The note is only set when present; otherwise the layout's own text stays in place.
        if (datum.getInstallerNote() != null) {
            txtNotes.setText(datum.getInstallerNote());
        }
        txtLocation.setText(datum.getLocation());
        txtAdvertiserName.setText(datum.getAdvertiserName());
        txtCampaignName.setText(datum.getCampaignName());
        txtMarketName.setText(datum.getMarketName());
        txtCreativeTagline.setText(datum.getCreativeTagline());
        // The start and end dates go through two different Utils converters. They are then joined
        // with two labels from pref, each label followed by " > " and its date.
        String startDate = Utils.convertDate(datum.getStartDateString());
        String endDate = Utils.convertEndDate(datum.getEndDateString());
        txtInstallerDate.setText(pref.getString(Constants.STRING_218) + " > " + startDate + " " + pref.getString(Constants.STRING_219) + " > " + endDate);
        // creativeImage is a comma-separated list. For "a,b" the adapter gets two entries, and
        // tapping position 1 opens "b". A null value and an empty value both fall back to showing
        // txtCreative with a text.
        if (datum.getCreativeImage() != null) {
            if (!datum.getCreativeImage().equals("")) {
                // When images are present, the single-image row and its arrow are hidden, and the
                // list in rvCreativeImageList shows them instead.
                llCreative.setVisibility(View.GONE);
                imgCreative.setVisibility(View.GONE);
                imgCreativeArrow.setVisibility(View.GONE);
                Glide.with(getActivity()).load(datum.getCreativeImage()).into(imgCreative);
                rvCreativeImageList.setLayoutManager(new LinearLayoutManager(getActivity()));
                creativeImagesItemAdapter = new CreativeImagesItemAdapter(getActivity());
                rvCreativeImageList.setAdapter(creativeImagesItemAdapter);
                String[] array = datum.getCreativeImage().split(",");
                for (int i = 0; i < array.length; i++) {
                    creativeImagesItemAdapter.add(array[i]);
                }
                creativeImagesItemAdapter.setEventListener(new CreativeImagesItemAdapter.EventListener() {
                    @Override
                    public void onClick(int position) {
                        // The push only happens when the base class provides a navigation host;
                        // the entry, a title from pref, the position and the pref key of the saved
                        // list are passed along.
                        if (mFragmentNavigation != null) {
                            mFragmentNavigation.pushFragment(ShowImageFragment.newInstance(creativeImagesItemAdapter.getItem(position), pref.getString(Constants.STRING_116),position,Constants.SAVE_PENDING_ITEM_ARRAY));
                        }
                    }
                });
            } else {
                txtCreative.setVisibility(View.VISIBLE);
                txtCreative.setText(pref.getString(Constants.STRING_115));
                imgCreative.setVisibility(View.GONE);
                imgCreativeArrow.setVisibility(View.GONE);
            }

        } else {
            txtCreative.setVisibility(View.VISIBLE);
            txtCreative.setText(pref.getString(Constants.STRING_115));
            imgCreative.setVisibility(View.GONE);
            imgCreativeArrow.setVisibility(View.GONE);
        }
        // The behavior comes from the bottomSheet view inside the CoordinatorLayout. The callback
        // does nothing on any state or slide change.
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views can no longer be used, which is why the image tasks
        // check getView before they touch the list.
        unbinder.unbind();
    }

    @OnClick({R.id.txtMenu, R.id.imgBack, R.id.imgAddItem, R.id.txtCancel, R.id.llCreative, R.id.llNotes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // The back button leaves at once only when nothing is saved for this screen.
                // Otherwise showWarning asks first, because confirming deletes the saved items.
                ArrayList<SubmitInstallRequest> arrySavedPendingItemArray = Utils.getSavedPendingItemArray(getContext(), Constants.SAVE_PENDING_ITEM_ARRAY);
                if(arrySavedPendingItemArray.size()==0){
                    getActivity().onBackPressed();
                }
                else{
                    showWarning();
                }
                break;
            case R.id.txtMenu:
                // When checkSize returns false, the success dialog is shown and every item is
                // written to the local database. Otherwise a single dialog with another text
                // appears and nothing is stored.
                if(!pendingInstallItemAdapter.checkSize()){
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // The message uses the template's text before its first "(", then the
                            // unit number, the current time and the template's last word. For a
                            // template "Saved (unit) at noon" that gives "Saved " + unit + " " +
                            // time + " noon". A template without "(" makes substring throw, and
                            // the catch logs it instead.
                            final String mes = pref.getString(Constants.STRING_120);
                            String[] parts = pref.getString(Constants.STRING_120).split(" ");
                            final String time = parts[parts.length-1];
                            if (!getActivity().isFinishing()) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                                    String currentDateTimeString = sdf.format(new Date());
                                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                            .setTitle(pref.getString(Constants.STRING_118))
                                            .setMessage(mes.substring(0, mes.indexOf("(")) + datum.getUnitNumber() + " " + currentDateTimeString + " "+time)
                                            .setCancelable(false)
                                            .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                    // The activity may be gone by the time the button is
                                                    // pressed, so back is only triggered while the
                                                    // fragment is still attached.
                                                    if(getActivity()!=null){
                                                        getActivity().onBackPressed();
                                                    }
                                                }
                                            }).create();
                                    alertDialog.show();
                                } catch (WindowManager.BadTokenException e) {
                                    Crashlytics.logException(e);
                                    Crashlytics.log(e.getMessage() + "  \n" + "name" + getActivity().getLocalClassName() + "  \n" + "package " + getActivity().getPackageResourcePath());
                                    Log.e("WindowManagerBad ", e.toString());
                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                    Crashlytics.log(e.getMessage() + "  \n" + "name" + getActivity().getLocalClassName() + "  \n" + "package " + getActivity().getPackageResourcePath());
                                    Log.e("WindowManagerBad ", e.toString());
                                }
                            }
                        }
                    });

                    // One request object is reused: each pass overwrites its fields from the next
                    // item and hands it to addPopImages. Every row shares the uniqueID made before
                    // the loop, and each takes the note and unit number from datum rather than
                    // from the item.
                    DatabaseHelper databaseHelper=new DatabaseHelper(getActivity());
                    SubmitInstallRequest submitInstallRequest=new SubmitInstallRequest();
                    String uniqueID = Utils.getUniqueID();
                    for (int i = 0; i < pendingInstallItemAdapter.getArray().size(); i++) {
                        SubmitInstallRequest submitRequest = pendingInstallItemAdapter.getItem(i);
                        submitInstallRequest.setDisplayID(submitRequest.getDisplayID());
                        submitInstallRequest.setDisplayType(submitRequest.getDisplayType());
                        submitInstallRequest.setImageTypeId(submitRequest.getImageTypeId());
                        submitInstallRequest.setCampaignDetailId(submitRequest.getCampaignDetailId());
                        submitInstallRequest.setImageAddedByUser(submitRequest.getImageAddedByUser());
                        submitInstallRequest.setImage(submitRequest.getImage());
                        submitInstallRequest.setImageSource(submitRequest.getImageSource());
                        submitInstallRequest.setLat(submitRequest.getLat());
                        submitInstallRequest.setLatRef(submitRequest.getLatRef());
                        submitInstallRequest.setUniqueId(uniqueID);
                        submitInstallRequest.setLong(submitRequest.getLong());
                        submitInstallRequest.setLongRef(submitRequest.getLongRef());
                        submitInstallRequest.setIsLocationOn(submitRequest.isIsLocationOn());
                        submitInstallRequest.setInstalledDate(submitRequest.getInstalledDate());
                        submitInstallRequest.setInstallerNote(datum.getInstallerNote());
                        submitInstallRequest.setTypeOfInstall(submitRequest.getInstallType());
                        submitInstallRequest.setSubmitDate(Utils.getCurrentDateTime());
                        submitInstallRequest.setUnitNumber(datum.getUnitNumber());
                        submitInstallRequest.setImageStatus(Constants.FRAG_TAG_INSTALL);
                        databaseHelper.addPopImages(submitInstallRequest);
                    }

                    // The outbox badge is the sum of both database counts, stored in pref after
                    // the new rows are written.
                    int newInstallCount = databaseHelper.fetchNewInstallCount();
                    int updatePopImageCount = databaseHelper.fetchPopImageCount();
                    pref.putInt("outbox_badge_count", newInstallCount+updatePopImageCount);

                    // SensorService is only started when there is a connection. Otherwise the rows
                    // just stay in the database.
                    if(Utils.checkConnection(getActivity())){
                        getActivity().startService(new Intent(getActivity(), SensorService.class));
                    }
                }
                else{
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_118), pref.getString(Constants.STRING_217));
                }
                break;
            case R.id.imgAddItem:
                // Expanding the sheet shows the image types, and picking one arrives in
                // onItemClick.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.txtCancel:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.llCreative:
                // Opens the whole creative string rather than one comma-separated entry. It only
                // does so when the string is non-null and non-empty and a navigation host exists.
                if (datum.getCreativeImage() != null) {
                    if (!datum.getCreativeImage().isEmpty()) {
                        if (mFragmentNavigation != null) {
                            mFragmentNavigation.pushFragment(ShowImageFragment.newInstance(datum.getCreativeImage(), pref.getString(Constants.STRING_116),6,Constants.SAVE_PENDING_ITEM_ARRAY));
                        }
                    }
                }
                break;
            case R.id.llNotes:
                // The note screen is pushed only when a navigation host exists; its three flags
                // are passed as they stand.
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(AddDisplayNoteFragment.newInstance(true,false,false));
                }
                break;
            default:
                break;
        }
    }

    private void uploadImage() {
        if (uploadSize < pendingInstallItemAdapter.getArray().size()) {
            ArrayList<SubmitInstallRequest> array = new ArrayList<>();
            array.add(pendingInstallItemAdapter.getArray().get(uploadSize));
            requestAPI.submitInstaller(array).enqueue(new Callback<SubmitInstallResponse>() {
                @Override
                public void onResponse(Call<SubmitInstallResponse> call, Response<SubmitInstallResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            uploadSize++;
                            uploadImage();
                        }
                        else{
                            Utils.showSingleDialog(getActivity(),pref.getString(Constants.STRING_118),pref.getString(Constants.STRING_247));
                        }
                    }
                    else{
                        Utils.showSingleDialog(getActivity(),pref.getString(Constants.STRING_118),pref.getString(Constants.STRING_247));
                    }
                }

                @Override
                public void onFailure(Call<SubmitInstallResponse> call, Throwable t) {
                    uploadSize++;
                    uploadImage();
                }
            });
        } else {
            dismissProgressDialog();
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    final String mes = pref.getString(Constants.STRING_120);
                    String[] parts = pref.getString(Constants.STRING_120).split(" ");
                    final String time = parts[parts.length-1];
                    if (!getActivity().isFinishing()) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                            String currentDateTimeString = sdf.format(new Date());
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(pref.getString(Constants.STRING_118))
                                    .setMessage(mes.substring(0, mes.indexOf("(")) + datum.getUnitNumber() + " " + currentDateTimeString + " "+time)
                                    .setCancelable(false)
                                    .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            getActivity().onBackPressed();
                                        }
                                    }).create();
                            alertDialog.show();
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        } catch (WindowManager.BadTokenException e) {
                            Crashlytics.logException(e);
                            Crashlytics.log(e.getMessage() + "  \n" + "name" + getActivity().getLocalClassName() + "  \n" + "package " + getActivity().getPackageResourcePath());
                            Log.e("WindowManagerBad ", e.toString());
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            Crashlytics.log(e.getMessage() + "  \n" + "name" + getActivity().getLocalClassName() + "  \n" + "package " + getActivity().getPackageResourcePath());
                            Log.e("WindowManagerBad ", e.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks before discarding. The positive button removes the saved pending items from pref and
     * goes back, while the negative one only closes the dialog. Errors while showing the dialog
     * are logged instead of thrown.
     */
    private void showWarning(){
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (!getActivity().isFinishing()) {
                    try {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle(pref.getString(Constants.STRING_118))
                                .setMessage(pref.getString(Constants.STRING_122))
                                .setCancelable(false)
                                .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        // Removal comes before going back, so initAddInstallItem
                                        // finds no saved items the next time the view is built.
                                        pref.remove(Constants.SAVE_PENDING_ITEM_ARRAY);
                                        getActivity().onBackPressed();
                                    }
                                }).setNegativeButton(pref.getString(Constants.STRING_102), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        alertDialog.show();
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    } catch (WindowManager.BadTokenException e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \n" + "name" + getActivity().getLocalClassName() + "  \n" + "package " + getActivity().getPackageResourcePath());
                        Log.e("WindowManagerBad ", e.toString());
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \n" + "name" + getActivity().getLocalClassName() + "  \n" + "package " + getActivity().getPackageResourcePath());
                        Log.e("WindowManagerBad ", e.toString());
                    }
                }
            }
        });

    }

    @Override
    public void onItemClick(GetImageTypeResponse.Datum.Value item) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        Constants.INSTALL_PENDING_IMAGE_TYPE = item.getImageTypeName();
        Constants.INSTALL_PENDING_IMAGE_TYPE_Id = String.valueOf(item.getImageTypeId());
        // When both permissions are already granted, the picker opens at once. Otherwise the
        // answer comes back in onRequestPermissionsResult, which opens the picker only if both are
        // granted.
        if (Utils.hasPermissions(getActivity(), PERMISSIONS)) {
            selectImage();
        } else {
            // Ask for both permissions
            requestPermissions(PERMISSIONS, PERMISSION_ALL);
        }
    }

    private void selectImage() {
        // Choices are matched by comparing the tapped label with the texts from pref. The first of
        // take picture, gallery and cancel whose text matches wins.
        initState();
        final CharSequence[] items = {pref.getString(Constants.STRING_239), pref.getString(Constants.STRING_240),
                pref.getString(Constants.STRING_102)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(pref.getString(Constants.STRING_249));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(pref.getString(Constants.STRING_239))) {
                    takePicture();
                } else if (items[item].equals(pref.getString(Constants.STRING_240))) {
                    openGallery();
                } else if (items[item].equals(pref.getString(Constants.STRING_102))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both entries must be granted. Denying either one shows onPermissionsDenied, and other
        // request codes are ignored here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_ALL:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        selectImage();
                    } else {
                        onPermissionsDenied();
                    }
                } else {
                    onPermissionsDenied();
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK gallery pick is handled, so a cancelled pick leaves the pending list
        // unchanged. The content Uri is resolved to a file path
        // because EXIF and decodeFile below need a real path.
        if (requestCode == REQUEST_OPEN_GALLERY && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            try {
                File file = new File(PathUtil.getPath(getActivity(), selectedImage));
                selectedImagePath = file.getAbsolutePath();
                new imageOrientation().execute(selectedImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            try {
                // The camera result is read from the file that PathUtil recorded as last used, not
                // from the intent data.
                mFileUri = Uri.fromFile(PathUtil.getLastUsedCameraFile());
                try {
                    selectedImagePath = mFileUri.getPath();
                    // The path is passed on so that imageCameraOrientation can read and encode the
                    // file off the main thread.
                    new imageCameraOrientation().execute(mFileUri.getPath());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Fills dateString, the location fields, isLocation and imgSource for the photo at imgPath.
     * The gallery path passes source "IMG", and the camera task passes "APP".
     */
    private void setImageFileData(String imgPath, String source) {
        imgSource = source;
        ExifInterface exif = null;
        File file = new File(imgPath);
        try {
            exif = new ExifInterface(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Gallery photos only keep a location when GeoDegree finds a valid position in the file's
        // EXIF. Camera photos can also fall back to the current position below.
        if (source.equalsIgnoreCase("IMG")) {
            // The EXIF date is used when present. Otherwise the file's last-modified time is
            // formatted in the same yyyy:MM:dd HH:mm:ss pattern, so parseTime converts both to
            // MM/dd/yyyy HH:mm:ss.
            dateString = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateString == null) {
                dateString = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(file.lastModified());
            }
            dateString = Utils.parseTime(dateString, "yyyy:MM:dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss");
            GeoDegree geoDegree = new GeoDegree(exif);
            if (geoDegree.isValid()) {
                isLocation = true;
                strLattitude = String.valueOf(geoDegree.getLatitude());
                strLongitude = String.valueOf(geoDegree.getLongitude());
                strLatitudeRef = geoDegree.getLatitudeRef();
                strLongitudeRef = geoDegree.getLongitudeRef();
            } else {
                isLocation = false;
                strLattitude = "";
                strLongitude = "";
                strLatitudeRef = "";
                strLongitudeRef = "";
            }

        } else {
            dateString = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateString == null) {
                dateString = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(file.lastModified());
            }
            dateString = Utils.parseTime(dateString, "yyyy:MM:dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss");
            GeoDegree geoDegree = new GeoDegree(exif);
            if (geoDegree.isValid()) {
                isLocation = true;
                strLattitude = String.valueOf(geoDegree.getLatitude());
                strLongitude = String.valueOf(geoDegree.getLongitude());
                strLatitudeRef = geoDegree.getLatitudeRef();
                strLongitudeRef = geoDegree.getLongitudeRef();
            } else {
                // A current position counts only when both coordinates are non-zero. It is stored
                // without hemisphere refs, which stay empty.
                if (Constants.curLattitude != 0.0 && Constants.curLongitude != 0.0) {
                    isLocation = true;
                    strLattitude = String.valueOf(Constants.curLattitude);
                    strLongitude = String.valueOf(Constants.curLongitude);
                    strLatitudeRef = "";
                    strLongitudeRef = "";
                } else {
                    isLocation = false;
                    strLattitude = "";
                    strLongitude = "";
                    strLatitudeRef = "";
                    strLongitudeRef = "";
                }
            }
        }
    }

    //Rotate Image base on camera orientation
    public String getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        // Returns the rotated photo as Base64 JPEG text, or "" when any step throws. The
        // onPostExecute callers treat "" as a failure and add nothing.
        String encodedImage = "";
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // Also records the date and location as a gallery photo before decoding, so the fields
            // are ready when onPostExecute calls setImageUri.
            setImageFileData(imagePath, "IMG");
            int rotate = 0;
            // Maps the EXIF orientation to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
            // ROTATE_270 gives 270. A missing tag reads as NORMAL and, like any other value, gives
            // 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    rotate = 0;
                    break;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // createBitmap with the matrix produces the upright image, and with 0 degrees it keeps
            // the same picture. The result is then compressed at Constants.IMAGE_QUALITY.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY, stream);
            byte[] byte_arr = stream.toByteArray();
            // Base64.DEFAULT wraps the output into lines; setImageUri removes those breaks later.
            encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    private void initAddInstallItem() {
        // Restores the items saved in pref, so leaving and returning to the screen keeps them.
        arryPendingInstallItemType = Utils.getSavedPendingItemArray(getContext(),Constants.SAVE_PENDING_ITEM_ARRAY);
        // Five is the cap that setImageUri also enforces. At exactly five, the add button and its
        // separator view are hidden.
        if(arryPendingInstallItemType.size()==5){
            imgAddItem.setVisibility(View.GONE);
            viImgAdd.setVisibility(View.GONE);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingInstallItemAdapter = new PendingInstallsItemAdapter(getActivity());
        rvList.setAdapter(pendingInstallItemAdapter);
        // The display type is handed to the adapter together with the items.
        pendingInstallItemAdapter.addAll(arryPendingInstallItemType, datum.getDisplayType());
        pendingInstallItemAdapter.setEventListener(new PendingInstallsItemAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                if (mFragmentNavigation != null) {
                        String imageType = "";
                        // Finds the display name of the tapped item by matching its stored image
                        // type id against the types for this display type. If nothing matches,
                        // imageType stays empty. parseInt throws if the stored id is not numeric.
                        for(int i=0;i<Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).size();i++){
                            if(Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).get(i).getImageTypeId()==
                                    Integer.parseInt(pendingInstallItemAdapter.getArray().get(position).getImageTypeId()))
                                imageType =Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).get(i).getImageTypeName() ;
                        }
                        // The image name passed here holds the Base64 text that setImageUri
                        // stored. The matched type name, the position and the pref key of the
                        // saved list go with it.
                        mFragmentNavigation.pushFragment(ShowImageFragment.newInstance(pendingInstallItemAdapter.getItem(position).getImageName(), imageType,position,Constants.SAVE_PENDING_ITEM_ARRAY));
                }
            }
        });
    }
    private void setImageUri(String encodedImage) {
        // Removes the line breaks that Base64.DEFAULT inserts, so the stored text is a single
        // line.
        encodedImage = encodedImage.replace("\n", "");
        // A new item is only added below five items; at five or more the add button is hidden and
        // the photo is dropped. With four items, for example, adding the fifth hides the button
        // right after the add.
        if(pendingInstallItemAdapter.getSize()<5){
            // The request combines the job from datum, the type chosen in onItemClick from
            // Constants, and the date, location and source that setImageFileData set for this
            // photo.
            SubmitInstallRequest submitRequest = new SubmitInstallRequest();
            submitRequest.setImageName(encodedImage);
            submitRequest.setDisplayID(String.valueOf(datum.getDisplayId()));
            submitRequest.setDisplayType(datum.getDisplayType());
            submitRequest.setEngine("POPTAPP");
            submitRequest.setImageAddedByUser(String.valueOf(Utils.getLoginResponse(getActivity()).getData().getUserId()));
            submitRequest.setInstallType(Constants.INSTALL_PENDING_IMAGE_TYPE);
            submitRequest.setInstallStatus(Constants.INSTALL_PENDING_STATUS);
            submitRequest.setImageTypeId(Constants.INSTALL_PENDING_IMAGE_TYPE_Id);
            submitRequest.setCampaignDetailId(String.valueOf(datum.getCampaignDetailID()));
            submitRequest.setOriginalImageName("");
            submitRequest.setImageSource(imgSource);
            submitRequest.setLat(strLattitude);
            submitRequest.setLatRef(strLatitudeRef);
            submitRequest.setLong(strLongitude);
            submitRequest.setLongRef(strLongitudeRef);
            submitRequest.setIsLocationOn(isLocation);
            submitRequest.setInstalledDate(dateString);
            submitRequest.setInstallerNote(datum.getInstallerNote());
            submitRequest.setImage(selectedImagePath);
            pendingInstallItemAdapter.getArray().add(submitRequest);
            pendingInstallItemAdapter.notifyDataSetChanged();
            if (pendingInstallItemAdapter.getArray().size() >= 5) {
                imgAddItem.setVisibility(View.GONE);
                viImgAdd.setVisibility(View.GONE);
            }
            // The whole list is saved again after every add, so pref always mirrors the adapter's
            // array.
            String json = new Gson().toJson(pendingInstallItemAdapter.getArray());
            pref.putString(Constants.SAVE_PENDING_ITEM_ARRAY, json);
        }
        else{
            imgAddItem.setVisibility(View.GONE);
            viImgAdd.setVisibility(View.GONE);
        }

    }

    /* find image orientation by background task*/
    private class imageOrientation extends AsyncTask<Uri, String, String> {
        /**
         * Runs on the main thread before the work and shows the progress dialog that onPostExecute
         * dismisses.
         */
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(Uri... params) {
            // The Uri is resolved to a path again here. Any failure returns "", so nothing is
            // added.
            String encodedImage = "";
            try {
                Uri sourceUri = params[0];
                File file = new File(PathUtil.getPath(getActivity(), sourceUri));
                String imagePath = file.getAbsolutePath();
                encodedImage = getCameraPhotoOrientation(getActivity(), sourceUri, imagePath);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return encodedImage;
        }

        @Override
        protected void onPostExecute(String encodedImage) {
            // A screen left meanwhile has no views to show it, and an image that failed to
            // encode is not stored.
            if (getView() != null && !encodedImage.isEmpty()) {
                setImageUri(encodedImage);
            }
            dismissProgressDialog();
        }
    }

    /**
     * Follows the same flow as imageOrientation, but for camera files: the path arrives directly,
     * and the metadata is recorded as an app photo with the current-position fallback.
     */
    private class imageCameraOrientation extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... imgPath) {
            String encodedImage = "";
            try {
                String imagePath = imgPath[0];
                // Utils.getImageOrientation supplies the value handed to postRotate, which takes
                // degrees.
                int orientation = Utils.getImageOrientation(imagePath);
                // Called before decoding, so the fields that setImageUri reads are set before
                // onPostExecute runs.
                setImageFileData(imagePath, "APP");
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix,
                        true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY, stream);
                byte[] byte_arr = stream.toByteArray();
                encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }

        @Override
        protected void onPostExecute(String encodedImage) {
            // A screen left meanwhile has no views to show it, and an image that failed to
            // encode is not stored.
            if (getView() != null && !encodedImage.isEmpty()) {
                setImageUri(encodedImage);
            }
            dismissProgressDialog();
        }
    }


    /**
     * Offers the app's system settings page so the user can grant the permissions by hand. The
     * negative button only closes the dialog.
     */
    private void onPermissionsDenied(){
        if (!getActivity().isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(pref.getString(Constants.STRING_774))
                    .setMessage(pref.getString(Constants.STRING_773))
                    .setCancelable(false)
                    .setPositiveButton(pref.getString(Constants.STRING_111), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The settings page is built for this package name, written out in
                            // full.
                            Uri uri = Uri.fromParts("package", "com.zalrivel.POPTrackerInstaller", null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).setNegativeButton(pref.getString(Constants.STRING_110), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).create();
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        }
    }
}
