/*
 * Shows one installed display's history record and lets the user attach up to five new photos to
 * it, then queue them for upload. The record comes in through newInstance and is read into the
 * static datum in onCreateView. It then fills the toolbar, the details, the bottom sheet of image
 * types and the list of saved items, in that order. Picking an image type leads to a permission
 * check, a camera-or-gallery chooser, onActivityResult and a background task. That task rotates,
 * compresses and Base64-encodes the photo while setImageFileData records its date and location in
 * fields, and setImageUri turns those fields into a pending SubmitInstallRequest saved as JSON in
 * pref. The submit action writes every pending item to the local database, refreshes the outbox
 * badge count and starts SensorService when a connection is found.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.zalrivel.POPTrackerInstaller.adapter.ItemAdapter;
import com.zalrivel.POPTrackerInstaller.adapter.PendingInstallsItemAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.outboxService.SensorService;
import com.zalrivel.POPTrackerInstaller.pojo.GetHistoryInstallsResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetImageTypeResponse;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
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

/**
 * Acts as the ItemAdapter listener, so a tap on an image type in the bottom sheet arrives in
 * onItemClick.
 */
public class GlamourDetailFragment extends BaseFragment implements ItemAdapter.ItemListener{

    /**
     * Adapter of the bottom-sheet image types, built in fillBottomSheet with this fragment as its
     * listener.
     */
    public ItemAdapter mAdapter;
    /**
     * Holds the photos added for this display and is created in initAddInstallItem, so the back
     * and submit clicks, which read its array, rely on onCreateView having run. Its array is the
     * list that setImageUri appends to and saves.
     */
    public PendingInstallsItemAdapter pendingInstallItemAdapter;

    @BindView(R.id.rvInstallMenu)
    RecyclerView rvInstallMenu;
    @BindView(R.id.txtCancel)
    DTextView txtCancel;
    @BindView(R.id.imgAddItem)
    ImageView imgAddItem;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtCreative)
    DTextView txtCreative;
    @BindView(R.id.txtNotes)
    DTextView txtNotes;

    @BindView(R.id.bottomSheet)
    LinearLayout bottomSheet;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.txtAdvertiserName)
    DTextView txtAdvertiserName;
    @BindView(R.id.text_notes)
    DTextView text_notes;
    @BindView(R.id.text_by)
    DTextView text_by;
    @BindView(R.id.text_installed)
    DTextView text_installed;
    @BindView(R.id.txtCampaignName)
    DTextView txtCampaignName;
    @BindView(R.id.txtMarketName)
    DTextView txtMarketName;
    @BindView(R.id.viAddImg)
    View viImgAdd;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.imgCreative)
    ImageView imgCreative;
    @BindView(R.id.txtLocation)
    DTextView txtLocation;
    @BindView(R.id.txtInstalledDate)
    DTextView txtInstalledDate;
    @BindView(R.id.txtBy)
    DTextView txtBy;
    @BindView(R.id.imgCreativeArrow)
    ImageView imgCreativeArrow;
    @BindView(R.id.llCreative)
    LinearLayout llCreative;
    @BindView(R.id.llNotes)
    LinearLayout llNotes;
    @BindView(R.id.llBy)
    LinearLayout llBy;
    /**
     * Image types for the display's type, as returned by Utils.getImageTypeArray; replaced on each
     * fillBottomSheet call.
     */
    public ArrayList<GetImageTypeResponse.Datum.Value> arryBottomsheetMenu = new ArrayList<>();
    /**
     * Items restored from pref under Constants.SAVE_GLAMOUR_ITEM_ARRAY and handed to the pending
     * adapter when the view is made.
     */
    public ArrayList<SubmitInstallRequest> arryHistoryItemType = new ArrayList<>();


    Unbinder unbinder;
    /**
     * datum is static, so every instance shares it: each instance puts its own display back when
     * its view is made, for its listeners and the note screen to read.
     */
    public static GetHistoryInstallsResponse.Datum datum;
    /**
     * Set in setInstallData from the bottomSheet layout; the add, cancel and image-type clicks
     * expand or collapse the sheet through it.
     */
    BottomSheetBehavior behavior;
    /**
     * Path of the chosen photo file. It is set in onActivityResult before the background task
     * starts, and setImageUri stores it as the request's image.
     */
    private String selectedImagePath;

    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as the storage result and
     * grantResults[1] as the camera result.
     */
    String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    public static final int PERMISSION_ALL = 5;
    /**
     * This field and the location fields below are written by setImageFileData on the background
     * thread and read by setImageUri once the task reports back, so each new photo overwrites the
     * values of the one before.
     */
    String dateString = "";
    String strLattitude = "";
    String strLongitude = "";
    String strLatitudeRef = "";
    String strLongitudeRef = "";
    /**
     * Holds "IMG" for a gallery photo or "APP" for a camera photo, as passed to setImageFileData.
     */
    String imgSource = "";
    /**
     * True when a location was found, either from the photo's EXIF or, for camera photos, from
     * Constants.curLattitude and curLongitude.
     */
    boolean isLocation = false;

    /**
     * Bundles the record as a Serializable under "historyinstallpending", the key onCreateView
     * reads back. Arguments set this way are kept by the framework when the fragment is recreated.
     */
    public static GlamourDetailFragment newInstance(GetHistoryInstallsResponse.Datum data) {
        Bundle args = new Bundle();
        args.putSerializable("historyinstallpending", data);
        GlamourDetailFragment fragment = new GlamourDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, datum keeps whatever an earlier instance stored in it.
        if (getArguments() != null) {
            datum = (GetHistoryInstallsResponse.Datum) getArguments().getSerializable("historyinstallpending");
        }
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_history_details, container, false);
        // Binding must come before any of the view fields below are touched, because they are null
        // until then.
        unbinder = ButterKnife.bind(this, view);
        text_notes.setText(pref.getString(Constants.STRING_114));
        txtCreative.setText(pref.getString(Constants.STRING_116));
        txtCancel.setText(pref.getString(Constants.STRING_102));
        text_installed.setText(pref.getString(Constants.STRING_213));
        text_by.setText(pref.getString(Constants.STRING_214));
        // The order of the next calls matters: setInstallData creates behavior and
        // initAddInstallItem creates pendingInstallItemAdapter, and the click handler uses both.
        setToolBar();

        fillBottomSheet();
        setInstallData();
        initAddInstallItem();
        return view;
    }

    private void fillBottomSheet() {
        arryBottomsheetMenu.clear();
        // Loads the image types for the display's type and shows them in the bottom sheet, with
        // this fragment receiving the item taps.
        arryBottomsheetMenu = Utils.getImageTypeArray(getActivity(), datum.getDisplayType());
        rvInstallMenu.setHasFixedSize(true);
        rvInstallMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ItemAdapter(arryBottomsheetMenu, GlamourDetailFragment.this, getActivity());
        rvInstallMenu.setAdapter(mAdapter);
    }

    /**
     * The title is set twice and the second call wins, so it shows the unit number. The STRING_253
     * text stays on txtMenu until initAddInstallItem changes or hides it.
     */
    private void setToolBar() {
        txtTitle.setText(pref.getString(Constants.STRING_253));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
        txtTitle.setText(datum.getUnitNumber());
    }

    private void setInstallData() {
        String stringDate =datum.getInstalledDates();
        // The installed date must hold a millisecond count between its first "(" and first ")".
        // For "/Date(1234)/" the indexes are 5 and 10 and the substring is "1234", which is then
        // formatted as local date text. Text without digits there makes parseLong throw
        // NumberFormatException during view creation.
        int startIndex = stringDate.indexOf("(");
        int endIndex = stringDate.indexOf(")");
        stringDate = TextUtils.substring(stringDate, startIndex + 1, endIndex);
        long longDate = Long.parseLong(stringDate);
        String parseDate = Utils.parseTime(longDate, "MM/dd/yyyy hh:mma z");
        txtInstalledDate.setText(parseDate);

        // With exactly one installer, the logged-in user sees the STRING_164 text and the row gets
        // no click listener. Anyone else is shown by name, and the row opens that person's
        // profile.
        if (datum.getInstaller().size() == 1) {
            if (datum.getInstaller().get(0).getInstallerId()==(Utils.getLoginResponse(getActivity()).getData().getUserId())){
                txtBy.setText(pref.getString(Constants.STRING_164));
            }else {
                txtBy.setText(datum.getInstaller().get(0).getInstallerName());
                llBy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFragmentNavigation != null) {
                            // The id is handed over through the static Constants.CONTACTUSERID,
                            // set just before the push.
                            Constants.CONTACTUSERID = datum.getInstaller().get(0).getInstallerId();
                            mFragmentNavigation.pushFragment(new ProfileContactFragment());
                        }
                    }
                });
            }

        }
        // Several installers show the STRING_135 text; with an empty list txtBy keeps its layout
        // text.
        if (datum.getInstaller().size() > 1) {
            txtBy.setText(pref.getString(Constants.STRING_135));
        }
        // A null note leaves the layout's text in place.
        if(datum.getInstallerNote() != null) {
            txtNotes.setText(datum.getInstallerNote());
        }
        txtLocation.setText(datum.getLocation());
        txtAdvertiserName.setText(datum.getAdvertiserName());
        txtCampaignName.setText(datum.getCampaignName());
        txtMarketName.setText(datum.getMarketName());

        // Only null hides the creative image. An empty string still goes to Glide, while the
        // llCreative click also checks for empty before opening it.
        if (datum.getCreativeImage() != null) {
            imgCreative.setVisibility(View.VISIBLE);
            imgCreativeArrow.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(datum.getCreativeImage()).into(imgCreative);
        } else {
            txtCreative.setText(pref.getString(Constants.STRING_115));
            imgCreative.setVisibility(View.GONE);
            imgCreativeArrow.setVisibility(View.GONE);
        }

        behavior = BottomSheetBehavior.from(bottomSheet);
        // Both callbacks are empty, so the sheet's state changes only through the click handlers
        // and onItemClick.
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
        // After unbind the bound views are null, which is why the image tasks check getView()
        // before touching them.
        unbinder.unbind();
    }

    @OnClick({R.id.imgAddItem, R.id.imgBack, R.id.txtCancel, R.id.txtMenu, R.id.llCreative, R.id.llNotes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgAddItem:
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.imgBack:

                // Back leaves at once only when no saved item has status "Pending", in any letter
                // case; otherwise showWarning asks first. Items with a null status never count as
                // pending.
                ArrayList<SubmitInstallRequest> pendingItemArray = new ArrayList<>();

                for (int i = 0; i < pendingInstallItemAdapter.getArray().size(); i++) {
                    if (pendingInstallItemAdapter.getArray().get(i).getInstallStatus() != null) {
                        if (pendingInstallItemAdapter.getArray().get(i).getInstallStatus().equalsIgnoreCase(
                                "Pending")) {
                            pendingItemArray.add(pendingInstallItemAdapter.getArray().get(i));
                        }
                    }
                }

                if (pendingItemArray.size() == 0) {
                    getActivity().onBackPressed();

                } else {
                    showWarning();
                }

                break;
            case R.id.txtCancel:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                break;
            case R.id.llCreative:
                if (datum.getCreativeImage() != null) {
                    if (!datum.getCreativeImage().isEmpty()) {
                        if (mFragmentNavigation != null) {
                            mFragmentNavigation.pushFragment(ShowImageFragment.newInstance(datum.getCreativeImage(),
                                    pref.getString(Constants.STRING_116), 6, Constants.SAVE_GLAMOUR_ITEM_ARRAY));
                        }
                    }
                }
                break;
            case R.id.llNotes:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(AddDisplayNoteFragment.newInstance(false, false, true));
                }
                break;

            case R.id.txtMenu:
                // On submit, when checkSize() is false every pending item is written to the
                // database, a confirmation dialog leads back, the outbox badge count is refreshed
                // and SensorService is started if a connection is found. When checkSize() is true,
                // a single dialog with the STRING_217 text is shown instead.
                DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
                SubmitInstallRequest submitInstallRequest = new SubmitInstallRequest();

                if (!pendingInstallItemAdapter.checkSize()) {
                    // One unique id is made for the whole batch, so every item from this submit
                    // carries the same id.
                    String uniqueId = Utils.getUniqueID();
                    for (int i = 0; i < pendingInstallItemAdapter.getArray().size(); i++) {
                        if (pendingInstallItemAdapter.getArray().get(i).getInstallStatus() != null) {
                            if (pendingInstallItemAdapter.getArray().get(i).getInstallStatus().equalsIgnoreCase(
                                    "Pending")) {
                                // The same request object is refilled for each pending item before
                                // addPopImages. TypeOfInstall copies the item's install type,
                                // which setImageUri filled from the image type name chosen in
                                // onItemClick.
                                SubmitInstallRequest historyItemType = pendingInstallItemAdapter.getItem(i);
                                submitInstallRequest.setDisplayID(historyItemType.getDisplayID());
                                submitInstallRequest.setDisplayType(historyItemType.getDisplayType());
                                submitInstallRequest.setImageTypeId(historyItemType.getImageTypeId());
                                submitInstallRequest.setCampaignDetailId(historyItemType.getCampaignDetailId());
                                submitInstallRequest.setImageAddedByUser(historyItemType.getImageAddedByUser());
                                submitInstallRequest.setImage(historyItemType.getImage());
                                submitInstallRequest.setUniqueId(uniqueId);
                                submitInstallRequest.setImageSource(historyItemType.getImageSource());
                                submitInstallRequest.setLat(historyItemType.getLat());
                                submitInstallRequest.setLatRef(historyItemType.getLatRef());
                                submitInstallRequest.setLong(historyItemType.getLong());
                                submitInstallRequest.setLongRef(historyItemType.getLongRef());
                                submitInstallRequest.setIsLocationOn(historyItemType.isIsLocationOn());
                                submitInstallRequest.setInstalledDate(historyItemType.getInstalledDate());
                                submitInstallRequest.setInstallerNote(historyItemType.getInstallerNote());
                                submitInstallRequest.setTypeOfInstall(historyItemType.getInstallType());
                                // The submit date is taken now for each item, while InstalledDate
                                // keeps the photo's date from setImageFileData.
                                submitInstallRequest.setSubmitDate(Utils.getCurrentDateTime());
                                submitInstallRequest.setUnitNumber(datum.getUnitNumber());
                                // Tags the stored row with Constants.FRAG_TAG_GLAMOUR as its image
                                // status.
                                submitInstallRequest.setImageStatus(Constants.FRAG_TAG_GLAMOUR);
                                databaseHelper.addPopImages(submitInstallRequest);
                            }
                        }
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = pref.getString(Constants.STRING_120);
                            // The message is the STRING_120 text up to its first "(", then the
                            // unit number, the current time as MM/dd/yyyy HH:mm, then the text's
                            // last space-separated word. For a text "A B (x) C" and unit 7, that
                            // gives "A B 7 <time> C".
                            String[] ary = pref.getString(Constants.STRING_120).split(" ");
                            String dateTxt = ary[ary.length-1];
                            if (!getActivity().isFinishing()) {
                                try {
                                    String formattedDate = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date());
                                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                            .setTitle(pref.getString(Constants.STRING_118))
                                            .setMessage(msg.substring(0, msg.indexOf("(")) +
                                                    datum.getUnitNumber() + " " + formattedDate + " " + dateTxt)
                                            .setCancelable(false)
                                            .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                                // The screen is left only when the user confirms,
                                                // and only while the fragment still has an activity.
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    if (getActivity() != null) {
                                                        getActivity().onBackPressed();
                                                    }
                                                }
                                            })
                                            .create();
                                    alertDialog.show();
                                }catch (WindowManager.BadTokenException e){
                                    Crashlytics.logException(e);
                                    Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() +
                                            "  \npackage " + getActivity().getPackageResourcePath());
                                    Log.e("WindowManagerBad ", e.toString());
                                }catch (Exception e) {
                                    Crashlytics.logException(e);
                                    Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() +
                                            "  \npackage " + getActivity().getPackageResourcePath());
                                    Log.e("WindowManagerBad ", e.toString());
                                }
                            }
                        }
                    });

                    // The badge count is the sum of the two database counts. For example, 2 new
                    // installs and 3 pop images give 5, stored under "outbox_badge_count".
                    int newInstalls = databaseHelper.fetchNewInstallCount();
                    int popImageCount = databaseHelper.fetchPopImageCount();
                    int totalCountInstall = newInstalls + popImageCount;
                    pref.putInt("outbox_badge_count", totalCountInstall);

                    // Without a connection the items just stay in the database, and the service is
                    // not started here.
                    if (Utils.checkConnection(getActivity())) {
                        Intent intent = new Intent(getActivity(), SensorService.class);
                        getActivity().startService(intent);
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_118),
                            pref.getString(Constants.STRING_217));
                }
                break;
        }
    }

    /**
     * Asks before leaving while pending items exist. Confirming removes the saved list from pref
     * under SAVE_GLAMOUR_ITEM_ARRAY, so initAddInstallItem will not restore it, and then goes
     * back; cancelling just closes the dialog.
     */
    private void showWarning() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the dialog entirely when the activity is finishing.
                if (!getActivity().isFinishing()) {
                    try {
                        AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                                .setTitle(pref.getString(Constants.STRING_118))
                                .setMessage(pref.getString(Constants.STRING_122))
                                .setCancelable(false)
                                .setPositiveButton(pref.getString(Constants.STRING_112),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                pref.remove(Constants.SAVE_GLAMOUR_ITEM_ARRAY);
                                                getActivity().onBackPressed();
                                            }
                                        })
                                .setNegativeButton(pref.getString(Constants.STRING_102), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })

                                .create();
                        alertDialog.show();

                        // Button colours are set after show(), because getButton returns the
                        // buttons only once the dialog has been created.
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    } catch (WindowManager.BadTokenException e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() +
                                "  \npackage " + getActivity().getPackageResourcePath());
                        Log.e("WindowManagerBad ", e.toString());
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() +
                                "  \npackage " + getActivity().getPackageResourcePath());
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
        if (Utils.hasPermissions(getActivity(), PERMISSIONS)) {
            selectImage();
        } else {
            requestPermissions(PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * Offers camera, gallery or cancel. The choice is found by comparing the tapped text with the
     * same pref strings, so the three labels must differ for each option to be reachable.
     */
    private void selectImage() {
        initState();
        final CharSequence[] items = {pref.getString(Constants.STRING_239),
                pref.getString(Constants.STRING_240), pref.getString(Constants.STRING_102)};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle(pref.getString(Constants.STRING_249));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int item) {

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ALL) {
            // an interrupted request delivers no results
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                selectImage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result is ignored.
        if (requestCode == REQUEST_OPEN_GALLERY && resultCode == Activity.RESULT_OK) {
            // Get the Image from data
            Uri selectedImage = data.getData();

            try {
                // An exception while resolving the path is caught below, and in that case no task
                // starts.
                File file = new File(PathUtil.getPath(getActivity(), selectedImage));
                selectedImagePath = file.getAbsolutePath();

                new imageOrientation().execute(selectedImage);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            try {
                mFileUri = Uri.fromFile(PathUtil.getLastUsedCameraFile());

                try {
                    selectedImagePath = mFileUri.getPath();
                    new imageCameraOrientation().execute(mFileUri.getPath());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Records the photo's source type, date and location in fields for setImageUri. Both types
     * read the EXIF DateTime, fall back to the file's modification time written in the same
     * "yyyy:MM:dd HH:mm:ss" form, and reformat it to "MM/dd/yyyy hh:mm a". They differ only when
     * the EXIF has no valid location: "IMG" clears the fields, while any other type uses
     * Constants.curLattitude and curLongitude when both are non-zero, with empty refs.
     */
    private void setImageFileData(String imagePath, String type) {
        imgSource = type;
        File file = new File(imagePath);
        ExifInterface exifInterface = null;

        try {
            // When EXIF cannot be read, exifInterface stays null and the first getAttribute
            // throws. Both callers run this inside a try, so the task then returns "" and no item
            // is added.
            exifInterface = new ExifInterface(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (type.equalsIgnoreCase("IMG")) {

            dateString = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateString == null) {
                // file.lastModified() is milliseconds since the epoch, formatted with the pattern
                // the EXIF tag uses so that one parseTime call handles both sources.
                dateString = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(file.lastModified());
            }
            dateString = Utils.parseTime(dateString, "yyyy:MM:dd HH:mm:ss", "MM/dd/yyyy hh:mm a");

            GeoDegree geo = new GeoDegree(exifInterface);
            if (geo.isValid()) {
                isLocation = true;
                strLattitude = String.valueOf(geo.getLatitude());
                strLongitude = String.valueOf(geo.getLongitude());
                strLatitudeRef = geo.getLatitudeRef();
                strLongitudeRef = geo.getLongitudeRef();
            } else {
                isLocation = false;
                strLattitude = "";
                strLongitude = "";
                strLatitudeRef = "";
                strLongitudeRef = "";
            }
        } else {
            dateString = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateString == null) {
                dateString = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(file.lastModified());
            }
            dateString = Utils.parseTime(dateString, "yyyy:MM:dd HH:mm:ss", "MM/dd/yyyy hh:mm a");

            GeoDegree geo = new GeoDegree(exifInterface);
            if (geo.isValid()) {
                isLocation = true;
                strLattitude = String.valueOf(geo.getLatitude());
                strLongitude = String.valueOf(geo.getLongitude());
                strLatitudeRef = geo.getLatitudeRef();
                strLongitudeRef = geo.getLongitudeRef();
            } else {
                // A coordinate of exactly 0.0 on either axis counts as no fix, so the photo is
                // then stored without a location.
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

    /**
     * Returns the gallery photo as a Base64 JPEG turned upright by its EXIF orientation, and
     * records its date and location through setImageFileData as type "IMG". ROTATE_90, ROTATE_180
     * and ROTATE_270 map to those degrees; every other orientation value, flips included, rotates
     * by 0. Any exception returns "".
     */
    public String getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        String encodedImage = "";
        int rotate = 0;

        try {

            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            setImageFileData(imagePath, "IMG");
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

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
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            Bitmap src = BitmapFactory.decodeFile(imagePath);
            // createBitmap with the rotation matrix produces the turned copy, and the true flag
            // filters the resample. At 90 or 270 degrees width and height swap, so a 4000x3000
            // source becomes 3000x4000.
            Bitmap resultImage = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses at Constants.IMAGE_QUALITY and encodes with Base64.DEFAULT, which wraps
            // the output into lines.
            resultImage.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodedImage;
    }

    /**
     * Camera path, run on a background thread with the progress dialog shown. setImageFileData
     * runs as "APP" before the bitmap work, so the date and location fields are ready when
     * onPostExecute calls setImageUri.
     */
    private class imageCameraOrientation extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            String encodedImage = "";
            try {
                String imagePath = params[0];
                // The returned value is used directly as the rotation in degrees.
                int orientation = Utils.getImageOrientation(imagePath);
                setImageFileData(imagePath, "APP");

                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);

                Bitmap src = BitmapFactory.decodeFile(imagePath);
                Bitmap resultImage = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                resultImage.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY, baos);
                byte[] imageBytes = baos.toByteArray();
                encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }

        @Override
        protected void onPostExecute(String imageBytes) {
            // A screen left meanwhile has no views to show it, and an image that failed to
            // encode is not stored.
            if (getView() != null && !imageBytes.isEmpty()) {
                setImageUri(imageBytes);
            }
            dismissProgressDialog();
        }
    }

    /**
     * Gallery path: resolves the Uri to a file and hands rotation, encoding and EXIF recording to
     * getCameraPhotoOrientation.
     */
    private class imageOrientation extends AsyncTask<Uri, String, String> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(Uri... params) {
            String encodedImage = "";
            try {
                Uri selectedImage = params[0];

                File file = new File(PathUtil.getPath(getActivity(), selectedImage));
                encodedImage = getCameraPhotoOrientation(getActivity(), selectedImage, file.getAbsolutePath());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }

        @Override
        protected void onPostExecute(String imageBytes) {
            // A screen left meanwhile has no views to show it, and an image that failed to
            // encode is not stored.
            if (getView() != null && !imageBytes.isEmpty()) {
                setImageUri(imageBytes);
            }
            dismissProgressDialog();
        }
    }

    /**
     * Restores the saved item list from pref. The submit menu shows only when at least one item
     * has status "Pending", and the add controls are hidden when five or more items are saved. For
     * example, with three saved items of which one is pending, add stays visible and the menu
     * shows the STRING_117 text.
     */
    private void initAddInstallItem() {
        arryHistoryItemType = Utils.getSavedPendingItemArray(getContext(), Constants.SAVE_GLAMOUR_ITEM_ARRAY);

        ArrayList<SubmitInstallRequest> pendingItemArray = new ArrayList<>();

        for (int i = 0; i < arryHistoryItemType.size(); i++) {
            if (arryHistoryItemType.get(i).getInstallStatus() != null) {
                if (arryHistoryItemType.get(i).getInstallStatus().equalsIgnoreCase("Pending")) {
                    pendingItemArray.add(arryHistoryItemType.get(i));
                }
            }
        }

        if (arryHistoryItemType.size() >= 5) {
            imgAddItem.setVisibility(View.GONE);
            viImgAdd.setVisibility(View.GONE);
        }
        if (pendingItemArray.size() > 0) {
            txtMenu.setVisibility(View.VISIBLE);
            txtMenu.setText(pref.getString(Constants.STRING_117));
            txtMenu.setTextColor(getResources().getColor(R.color.menu_text_color));
        } else {
            txtMenu.setVisibility(View.GONE);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingInstallItemAdapter = new PendingInstallsItemAdapter(getActivity());
        rvList.setAdapter(pendingInstallItemAdapter);
        // The adapter receives the display type together with the items.
        pendingInstallItemAdapter.addAll(arryHistoryItemType, datum.getDisplayType());
        pendingInstallItemAdapter.setEventListener(new PendingInstallsItemAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                // Finds the tapped item's image type name by parsing its string id as an int. If
                // several types share the id the last one wins, and with no match the name stays
                // "". ShowImageFragment receives the item's imageName, which for photos added here
                // holds the Base64 data.
                if (mFragmentNavigation != null) {
                    String imgType = "";
                    for(int i=0; i< Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).size(); i++) {
                        if(Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).get(i).getImageTypeId()
                                == Integer.parseInt(pendingInstallItemAdapter.getArray().get(position).getImageTypeId())) {
                            imgType = Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).get(i).getImageTypeName();
                        }
                    }
                    mFragmentNavigation.pushFragment(ShowImageFragment.newInstance(pendingInstallItemAdapter.getItem(position).getImageName(), imgType,
                            position, Constants.SAVE_GLAMOUR_ITEM_ARRAY));
                }
            }
        });
    }

    /**
     * Runs on the UI thread from onPostExecute. imageBytes is the Base64 JPEG from the background
     * task; onPostExecute does not call it with the "" of a failed encoding.
     */
    private void setImageUri(String imageBytes) {
        // Adds the photo only while the list holds at most four items, making five the cap. Adding
        // to four gives five, and the check below then hides the add controls; a sixth photo is
        // dropped and only the controls are hidden.
        if (pendingInstallItemAdapter.getSize() <= 4) {
            txtMenu.setVisibility(View.VISIBLE);
            txtMenu.setText(pref.getString(Constants.STRING_117));
            txtMenu.setTextColor(getResources().getColor(R.color.menu_text_color));
            SubmitInstallRequest submitInstallRequest = new SubmitInstallRequest();
            // The image name carries the Base64 data itself, while setImage further down stores
            // the file path.
            submitInstallRequest.setImageName(imageBytes);
            submitInstallRequest.setDisplayID(datum.getDisplayId());
            submitInstallRequest.setDisplayType(datum.getDisplayType());
            submitInstallRequest.setEngine("POPTAPP");
            submitInstallRequest.setImageAddedByUser(String.valueOf(Utils.getLoginResponse(getActivity()).getData().getUserId()));
            // The type name and id come from the static fields set in onItemClick; the submit
            // click later copies this install type into TypeOfInstall.
            submitInstallRequest.setInstallType(Constants.INSTALL_PENDING_IMAGE_TYPE);
            submitInstallRequest.setDisplayType((datum != null) ? datum.getDisplayType() : "");
            submitInstallRequest.setInstallStatus(Constants.INSTALL_PENDING_STATUS);
            submitInstallRequest.setImageTypeId(Constants.INSTALL_PENDING_IMAGE_TYPE_Id);

            submitInstallRequest.setCampaignDetailId(String.valueOf(datum.getCampaignDetailId()));
            submitInstallRequest.setOriginalImageName("");

            // Source, location and date come from the fields setImageFileData filled on the
            // background thread for this photo.
            submitInstallRequest.setImageSource(imgSource);
            submitInstallRequest.setLat(strLattitude);
            submitInstallRequest.setLatRef(strLatitudeRef);
            submitInstallRequest.setLong(strLongitude);
            submitInstallRequest.setLongRef(strLongitudeRef);
            submitInstallRequest.setIsLocationOn(isLocation);
            submitInstallRequest.setInstalledDate(dateString);
            submitInstallRequest.setInstallerNote(datum.getInstallerNote());
            submitInstallRequest.setImage(selectedImagePath);
            // The item goes straight into the adapter's own list, and then the whole list is
            // notified.
            pendingInstallItemAdapter.getArray().add(submitInstallRequest);
            pendingInstallItemAdapter.notifyDataSetChanged();

            if (pendingInstallItemAdapter.getArray().size() >= 5) {
                imgAddItem.setVisibility(View.GONE);
                viImgAdd.setVisibility(View.GONE);
            }
            // The full list, old and new items together, is saved as JSON under
            // SAVE_GLAMOUR_ITEM_ARRAY. initAddInstallItem reads it when the view is made again,
            // and showWarning removes it on discard.
            Gson gson = new Gson();
            String jsonItemArray = gson.toJson(pendingInstallItemAdapter.getArray());
            pref.putString(Constants.SAVE_GLAMOUR_ITEM_ARRAY, jsonItemArray);
        } else {
            imgAddItem.setVisibility(View.GONE);
            viImgAdd.setVisibility(View.GONE);
        }
    }
}
