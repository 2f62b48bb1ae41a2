/*
 * Shows one installation from the history list and lets the user attach up to five more photos to
 * it, which are queued in a local database for upload. The record arrives through newInstance and
 * is kept in the static datum, which every later step reads. Opening the view binds it, fills the
 * detail fields and, if a connection exists, fetches the image types that build the bottom-sheet
 * menu and the photo list. Picking a type from the sheet opens a camera or gallery chooser; the
 * result is rotated, Base64 encoded on a background task, added to the list and saved to
 * preferences. Submitting copies each pending photo into the database and may start the upload
 * service.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.Manifest;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

public class HistoryDetailFragment extends BaseFragment implements ItemAdapter.ItemListener {
    /**
     * Adapter of the bottom-sheet menu; set only by fillBottomSheet once the image types have
     * loaded, and null until then.
     */
    public ItemAdapter mAdapter;
    /**
     * Image types offered in the bottom sheet; fillBottomSheet replaces this list with the one for
     * the display type.
     */
    public ArrayList<GetImageTypeResponse.Datum.Value> arryBottomsheetMenu = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares it and each onCreate overwrites it with
     * its own argument; all the detail, toolbar and submit code reads it.
     */
    public static GetHistoryInstallsResponse.Datum datum;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtCancel)
    DTextView txtCancel;
    @BindView(R.id.bottomSheet)
    LinearLayout bottomSheet;
    @BindView(R.id.rvInstallMenu)
    RecyclerView rvInstallMenu;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rvCreativeImageList)
    RecyclerView rvCreativeImageList;
    @BindView(R.id.imgAddItem)
    ImageView imgAddItem;
    @BindView(R.id.txtInstalledDate)
    DTextView txtInstalledDate;
    @BindView(R.id.txtBy)
    DTextView txtBy;
    @BindView(R.id.llBy)
    LinearLayout llBy;
    @BindView(R.id.llNotes)
    LinearLayout llNotes;
    @BindView(R.id.txtLocation)
    DTextView txtLocation;
    @BindView(R.id.txtAdvertiserName)
    DTextView txtAdvertiserName;
    @BindView(R.id.txtCampaignName)
    DTextView txtCampaignName;
    @BindView(R.id.txtMarketName)
    DTextView txtMarketName;
    @BindView(R.id.txtNotes)
    DTextView txtNotes;
    @BindView(R.id.imgCreative)
    ImageView imgCreative;
    @BindView(R.id.imgCreativeArrow)
    ImageView imgCreativeArrow;
    @BindView(R.id.llCreative)
    LinearLayout llCreative;
    /**
     * Holds the photos for this installation; created by initAddInstallItem and null before the
     * image types load, so callers check it or run only after that point.
     */
    public PendingInstallsItemAdapter pendingInstallItemAdapter;
    public static final int PERMISSION_ALL = 5;
    /**
     * Obtained at the end of setInstallData; the add button, Cancel and onItemClick use it to
     * expand or collapse the sheet.
     */
    BottomSheetBehavior behavior;
    @BindView(R.id.txtCreative)
    DTextView txtCreative;
    @BindView(R.id.text_notes)
    DTextView text_notes;
    @BindView(R.id.text_installed)
    DTextView text_installed;
    @BindView(R.id.text_by)
    DTextView text_by;
    @BindView(R.id.viImgAdd)
    View viImgAdd;
    public CreativeImagesItemAdapter creativeImagesItemAdapter;
    /**
     * Photos restored from preferences under SAVE_HISTORY_ITEM_ARRAY; setImageUri writes the
     * adapter's list back under the same key.
     */
    public ArrayList<SubmitInstallRequest> arryHistoryItemType = new ArrayList<>();
    /**
     * Order matters: onRequestPermissionsResult checks grantResults[0] as storage and
     * grantResults[1] as camera.
     */
    String[] PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Photo metadata written by setImageFileData, which runs on a background task, and read later
     * by setImageUri on the UI thread to fill the new request.
     */
    String dateString = "", strLattitude = "", strLongitude = "", strLatitudeRef = "", strLongitudeRef = "", imgSource = "";
    boolean isLocation = false;
    /**
     * File path of the most recent photo; setImageUri stores it as the request's image alongside
     * the encoded data.
     */
    private String selectedImagePath;
    /**
     * Released in onDestroyView so the bound views are cleared when the view goes away.
     */
    Unbinder unbinder;

    /**
     * Builds the fragment with the record as a serializable argument under the key onCreate reads
     * back.
     */
    public static HistoryDetailFragment newInstance(GetHistoryInstallsResponse.Datum datum) {
        Bundle args = new Bundle();
        args.putSerializable("historyinstallpending", datum);
        HistoryDetailFragment historyDetailFragment = new HistoryDetailFragment();
        historyDetailFragment.setArguments(args);
        return historyDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the record from the arguments into the shared static field before any view
            // code runs.
            datum = (GetHistoryInstallsResponse.Datum) getArguments().getSerializable("historyinstallpending");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_details, container, false);
        // Binding has to come before the text setup below, since every bound field is null until
        // then.
        unbinder = ButterKnife.bind(this, view);
        txtCreative.setText(pref.getString(Constants.STRING_116));
        text_notes.setText(pref.getString(Constants.STRING_114));
        txtCancel.setText(pref.getString(Constants.STRING_102));
        text_installed.setText(pref.getString(Constants.STRING_213));
        text_by.setText(pref.getString(Constants.STRING_214));
        // The toolbar and install data read datum synchronously, while initBottomSheetMenu only
        // starts a network call whose callback fills the lists later; setInstallData is where
        // behavior is created.
        setToolBar();
        initBottomSheetMenu();
        setInstallData();
        return view;
    }

    /**
     * This only runs when a connection is available. Offline, nothing calls fillBottomSheet or
     * initAddInstallItem, so mAdapter and pendingInstallItemAdapter stay null, and Back finds no
     * pending items.
     */
    private void initBottomSheetMenu() {
        if (Utils.checkConnection(getActivity())) {
            // Asks the server for the image types of this campaign detail; the reply arrives on
            // Retrofit's callback thread for Android, the main thread.
            Call<GetImageTypeResponse> call = requestAPI.getImageTypes(datum.getCampaignDetailId());
            call.enqueue((new Callback<GetImageTypeResponse>() {
                @Override
                public void onResponse(Call<GetImageTypeResponse> call, Response<GetImageTypeResponse> response) {
                    // An answer that comes after the user has left the page has no views to fill.
                    if (getView() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // A reply with HTTP success but a false success flag gets the same dialog
                        // as an HTTP error or a network failure.
                        if (response.body().isSuccess() == true) {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            // The whole response is saved as JSON in preferences before the sheet
                            // and the photo list are built from it.
                            pref.putString("arryBottomsheetMenu", json);
                            fillBottomSheet();
                            initAddInstallItem();
                        } else {
                            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));


                        }
                    } else {
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                }


                @Override
                public void onFailure(Call<GetImageTypeResponse> call, Throwable t) {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }));
        }
    }

    private void fillBottomSheet() {
        // Clearing first keeps old entries out if datum is null and the list is not replaced.
        arryBottomsheetMenu.clear();
        if (datum != null)
            arryBottomsheetMenu = Utils.getImageTypeArray(getActivity(), datum.getDisplayType());
        rvInstallMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ItemAdapter(arryBottomsheetMenu, this, getActivity());
        rvInstallMenu.setAdapter(mAdapter);
    }

    private void setToolBar() {
        txtTitle.setText(pref.getString(Constants.STRING_253));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
        // The unit number replaces the title text set three lines above.
        txtTitle.setText(datum.getUnitNumber());
    }

    private void setInstallData() {
        String installedDates = datum.getInstalledDates();
        // the timestamp in milliseconds sits between the parentheses
        long timeStamp = Long.parseLong(installedDates.substring(installedDates.indexOf("(") + 1, installedDates.indexOf(")")));
        String strDateTime = Utils.parseTime(timeStamp, "MM/dd/yyyy hh:mma z");
        txtInstalledDate.setText(strDateTime);
        // One installer shows either the current user's label or that installer's name with a link
        // to their profile; several show a shared label; with none, txtBy keeps its layout text.
        if (datum.getInstaller().size() == 1) {
            if (datum.getInstaller().get(0).getInstallerId() == Utils.getLoginResponse(getActivity()).getData().getUserId()) {
                txtBy.setText(pref.getString(Constants.STRING_164));
            } else {
                txtBy.setText(datum.getInstaller().get(0).getInstallerName());
                llBy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mFragmentNavigation != null) {
                            // The profile screen takes the contact id from this static field, so
                            // it must be set before the push.
                            Constants.CONTACTUSERID = datum.getInstaller().get(0).getInstallerId();
                            mFragmentNavigation.pushFragment(new ProfileContactFragment());

                        }
                    }
                });

            }
        }
        // Checked separately, so the single-installer branch above and this one never both apply.
        if (datum.getInstaller().size() > 1) {
            txtBy.setText(pref.getString(Constants.STRING_135));
        }
        if (datum.getInstallerNote() != null) {
            txtNotes.setText(datum.getInstallerNote());
        }
        txtLocation.setText(datum.getLocation());
        txtAdvertiserName.setText(datum.getAdvertiserName());
        txtCampaignName.setText(datum.getCampaignName());
        txtMarketName.setText(datum.getMarketName());
        // A non-empty value hides the single-image row and shows every comma-separated entry in a
        // list; an empty value shows a text label instead; null shows the label and hides the row.
        if (datum.getCreativeImage() != null) {
            if (!datum.getCreativeImage().equals("")) {
                llCreative.setVisibility(View.GONE);
                imgCreative.setVisibility(View.GONE);
                imgCreativeArrow.setVisibility(View.GONE);
                // The image is loaded into imgCreative even though it was just hidden.
                Glide.with(getActivity()).load(datum.getCreativeImage()).into(imgCreative);

                rvCreativeImageList.setLayoutManager(new LinearLayoutManager(getActivity()));
                creativeImagesItemAdapter = new CreativeImagesItemAdapter(getActivity());
                rvCreativeImageList.setAdapter(creativeImagesItemAdapter);
                // For example, "a.jpg,b.jpg" splits into two list entries, one row each.
                String[] arryImages = datum.getCreativeImage().split(",");
                for (int i = 0; i < arryImages.length; i++) {
                    creativeImagesItemAdapter.add(arryImages[i]);
                }
                creativeImagesItemAdapter.setEventListener(new CreativeImagesItemAdapter.EventListener() {
                    @Override
                    public void onClick(int position) {
                        if (mFragmentNavigation != null) {
                            // Opens the tapped creative image in full view, passing its list
                            // position and the key of the pending-item array.
                            mFragmentNavigation.pushFragment(ShowImageFragment.newInstance(creativeImagesItemAdapter.getItem(position),
                                    pref.getString(Constants.STRING_116), position, Constants.SAVE_PENDING_ITEM_ARRAY));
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
            llCreative.setVisibility(View.GONE);
        }
        behavior = BottomSheetBehavior.from(bottomSheet);
        // Both callbacks are empty; the sheet is only moved by the add button, Cancel and
        // onItemClick.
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
        // After this the bound views are cleared, which is why the network and image callbacks
        // check getView() before touching them.
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack, R.id.txtMenu, R.id.txtCancel, R.id.imgAddItem, R.id.llNotes, R.id.llCreative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaving is blocked while any item still has status "Pending", so the user must
            // confirm discarding them. pendingInstallItemAdapter only exists once the image types
            // have loaded; before that there is nothing pending.
            case R.id.imgBack:
                ArrayList<SubmitInstallRequest> arryCheckSubmitStatus = new ArrayList<>();
                // The null check sits in the loop condition, so a missing adapter simply yields
                // zero pending items.
                for (int i = 0; pendingInstallItemAdapter != null && i < pendingInstallItemAdapter.getArray().size(); i++) {
                    if (pendingInstallItemAdapter.getArray().get(i).getInstallStatus() != null && pendingInstallItemAdapter.getArray().get(i).getInstallStatus().equalsIgnoreCase("Pending")) {
                        arryCheckSubmitStatus.add(pendingInstallItemAdapter.getArray().get(i));
                    }
                }
                if (arryCheckSubmitStatus.size() == 0) {
                    getActivity().onBackPressed();
                } else {
                    showWarning();
                }
                break;
            case R.id.imgAddItem:
                // The add button opens the image-type sheet; Cancel and a menu choice collapse it.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.txtCancel:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;

            case R.id.txtMenu:
                // Submit path: each pending photo is written to the local database, a confirmation
                // is shown, the outbox badge is recounted and, when online, the upload service is
                // started.
                DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
                SubmitInstallRequest submitInstallRequest = new SubmitInstallRequest();


                // Runs only when checkSize returns false; otherwise a single dialog is shown and
                // nothing is written.
                if (!pendingInstallItemAdapter.checkSize()) {
                    // One id is generated per submit, so every photo queued in this pass shares
                    // it.
                    String strUniqueId = Utils.getUniqueID();
                    for (int i = 0; i < pendingInstallItemAdapter.getArray().size(); i++) {
                        if (pendingInstallItemAdapter.getArray().get(i).getInstallStatus() != null && pendingInstallItemAdapter.getArray().get(i).getInstallStatus().equalsIgnoreCase("Pending")) {
                            // A single request object is refilled with each pending item's fields
                            // before each addPopImages call; the unit number comes from datum
                            // rather than the item.
                            SubmitInstallRequest item = pendingInstallItemAdapter.getItem(i);
                            submitInstallRequest.setDisplayID(item.getDisplayID());
                            submitInstallRequest.setDisplayType(item.getDisplayType());
                            submitInstallRequest.setImageTypeId(item.getImageTypeId());
                            submitInstallRequest.setCampaignDetailId(item.getCampaignDetailId());
                            submitInstallRequest.setImageAddedByUser(item.getImageAddedByUser());
                            submitInstallRequest.setImage(item.getImage());
                            submitInstallRequest.setUniqueId(strUniqueId);
                            submitInstallRequest.setImageSource(item.getImageSource());
                            submitInstallRequest.setLat(item.getLat());
                            submitInstallRequest.setLatRef(item.getLatRef());
                            submitInstallRequest.setLong(item.getLong());
                            submitInstallRequest.setLongRef(item.getLongRef());
                            submitInstallRequest.setIsLocationOn(item.isIsLocationOn());
                            submitInstallRequest.setInstalledDate(item.getInstalledDate());
                            submitInstallRequest.setInstallerNote(item.getInstallerNote());
                            submitInstallRequest.setTypeOfInstall(item.getInstallType());
                            submitInstallRequest.setSubmitDate(Utils.getCurrentDateTime());
                            submitInstallRequest.setUnitNumber(datum.getUnitNumber());
                            // Marks these database rows as coming from the history screen.
                            submitInstallRequest.setImageStatus(Constants.FRAG_TAG_HISTORY);

                            dbHelper.addPopImages(submitInstallRequest);
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String strSubmitPendingImageMsg = pref.getString(Constants.STRING_120);
                            // The last space-separated word of the same text is appended to the
                            // message after the unit number and time.
                            String unit[] = pref.getString(Constants.STRING_120).split(" ");
                            String strSubmitPendingImageMsgUnit = unit[unit.length - 1];

                            if (!getActivity().isFinishing()) {
                                try {
                                    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                                    String formattedDate = dateFormat.format(new Date());
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle(pref.getString(Constants.STRING_118))
                                            .setMessage(strSubmitPendingImageMsg.substring(0, strSubmitPendingImageMsg.indexOf("(")) + datum.getUnitNumber() + " " + formattedDate + " " + strSubmitPendingImageMsgUnit)
                                            .setCancelable(false)
                                            .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                    if (getActivity() != null)
                                                        getActivity().onBackPressed();
                                                }
                                            })
                                            .create().show();
                                } catch (WindowManager.BadTokenException e) {
                                    Crashlytics.logException(e);
                                    Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName()
                                            + "  \npackage " + getActivity().getPackageResourcePath());
                                    Log.e("WindowManagerBad ", e.toString());
                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                    Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName()
                                            + "  \npackage " + getActivity().getPackageResourcePath());
                                    Log.e("WindowManagerBad ", e.toString());
                                }
                            }
                        }
                    });


                    // The badge is the sum of new installs and queued images in the database,
                    // recomputed after the inserts above.
                    int badge_count = dbHelper.fetchNewInstallCount() + dbHelper.fetchPopImageCount();
                    pref.putInt("outbox_badge_count", badge_count);
                    // Offline, the rows stay in the database until something else starts the
                    // service.
                    if (Utils.checkConnection(getActivity()))
                        getActivity().startService(new Intent(getActivity(), SensorService.class));


                } else {

                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_118), pref.getString(Constants.STRING_217));

                }
                break;

            case R.id.llNotes:
                if (mFragmentNavigation != null)
                    mFragmentNavigation.pushFragment(AddDisplayNoteFragment.newInstance(false, true, false));
                break;

            case R.id.llCreative:
                // Opens the full creative image string in the image viewer only when it is
                // non-empty.
                if (datum.getCreativeImage() != null && !datum.getCreativeImage().isEmpty()) {
                    if (mFragmentNavigation != null) {
                        mFragmentNavigation.pushFragment(ShowImageFragment.newInstance(datum.getCreativeImage(), pref.getString(Constants.STRING_116), 6, Constants.SAVE_HISTORY_ITEM_ARRAY));
                    }
                }
                break;

        }
    }

    /**
     * Asks whether to leave and drop the unsent photos; confirming removes the saved list from
     * preferences and goes back, while the other button only closes the dialog.
     */
    private void showWarning() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!getActivity().isFinishing()) {
                    try {
                        AlertDialog alert = new AlertDialog.Builder(getActivity())
                                .setTitle(pref.getString(Constants.STRING_118))
                                .setMessage(pref.getString(Constants.STRING_122))
                                .setCancelable(false)
                                .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();

                                        // Without this removal, initAddInstallItem would restore
                                        // the discarded photos the next time the screen opens.
                                        pref.remove(Constants.SAVE_HISTORY_ITEM_ARRAY);

                                        getActivity().onBackPressed();
                                    }
                                })
                                .setNegativeButton(pref.getString(Constants.STRING_102), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        alert.show();
                        // The buttons can be looked up only once the dialog is shown, so their
                        // colour is set after show().
                        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    } catch (WindowManager.BadTokenException e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName()
                                + "  \npackage " + getActivity().getPackageResourcePath());
                        Log.e("WindowManagerBad ", e.toString());
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName()
                                + "  \npackage " + getActivity().getPackageResourcePath());
                        Log.e("WindowManagerBad ", e.toString());
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(GetImageTypeResponse.Datum.Value item) {
        // The chosen type is stored in static fields that setImageUri reads when the photo comes
        // back, after the camera or gallery screen returns.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        Constants.INSTALL_PENDING_IMAGE_TYPE = item.getImageTypeName();
        Constants.INSTALL_PENDING_IMAGE_TYPE_Id = String.valueOf(item.getImageTypeId());
        if (Utils.hasPermissions(getActivity(), PERMISSIONS)) {
            selectImage();
        } else {
            // The result comes back to onRequestPermissionsResult, which reopens the chooser only
            // if both are granted.
            requestPermissions(PERMISSIONS, PERMISSION_ALL);
        }

    }

    private void selectImage() {
        initState();
        // Choices are camera, gallery and cancel, all labelled from preferences.
        final CharSequence[] items = {pref.getString(Constants.STRING_239),
                pref.getString(Constants.STRING_240), pref.getString(Constants.STRING_102)};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle(pref.getString(Constants.STRING_249));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // The tapped entry is matched by its text; if two labels were equal, the earlier
                // branch would win.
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_ALL) {
            // Requires at least two results with both granted; denying either leaves the user on
            // the screen without a chooser.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                selectImage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery request resolves a file path from the returned Uri. The camera request
        // instead uses the last camera file, which is why data is not read on that branch.
        if (requestCode == REQUEST_OPEN_GALLERY && resultCode == RESULT_OK) {
            Uri selectedUri = data.getData();
            File file = null;
            try {
                // If the Uri cannot be resolved to a path, the exception is caught here and no
                // task starts, so no photo is added.
                file = new File(PathUtil.getPath(getActivity(), selectedUri));
                selectedImagePath = file.getAbsolutePath();
                // The Uri rather than the path is handed on; the task resolves the path again on
                // its background thread.
                new imageOrientation().execute(selectedUri);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }  else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == RESULT_OK) {

            try {
                // The camera branch takes the last file written by the camera helper; mFileUri is
                // kept for the task below.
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
     * Fills the shared metadata fields from the photo's EXIF data; "IMG" marks gallery photos and
     * "APP" camera photos, which differ only in the location fallback.
     */
    private void setImageFileData(String path, String source) {
        imgSource = source;
        ExifInterface exif = null;
        File file = new File(path);
        try {
            // If reading fails, exif stays null and the getAttribute call below throws; both
            // callers catch that, return an empty string and nothing is stored.
            exif = new ExifInterface(file.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (source.equalsIgnoreCase("IMG")) {
            dateString = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateString == null)
                dateString = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(file.lastModified());
            // Converts from the EXIF pattern "yyyy:MM:dd HH:mm:ss" to "MM/dd/yyyy HH:mm:ss".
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
            if (dateString == null)
                dateString = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(file.lastModified());
            dateString = Utils.parseTime(dateString, "yyyy:MM:dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss");

            GeoDegree geoDegree = new GeoDegree(exif);
            if (geoDegree.isValid()) {
                isLocation = true;
                strLattitude = String.valueOf(geoDegree.getLatitude());
                strLongitude = String.valueOf(geoDegree.getLongitude());
                strLatitudeRef = geoDegree.getLatitudeRef();
                strLongitudeRef = geoDegree.getLongitudeRef();
            } else {
                // no geotag in the photo: fall back to the device's current location
                if (Constants.curLattitude != 0 && Constants.curLongitude != 0) {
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
     * Gallery pipeline on the background task: records metadata, rotates the image upright from
     * its EXIF orientation and returns it as Base64 JPEG; any failure returns the empty string,
     * which onPostExecute skips.
     */
    public String getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        String encodedImage = "";

        try {
            context.getContentResolver().notifyChange(imageUri, null);

            File imageFile = new File(imagePath);

            ExifInterface ei = new ExifInterface(imageFile.getAbsolutePath());


            // Runs before the bitmap work so the shared metadata is ready when onPostExecute calls
            // setImageUri.
            setImageFileData(imagePath, "IMG");


            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int rotate = 0;

            // Only the three plain rotations are mapped; every other orientation value, flips
            // included, leaves rotate at 0.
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

            // The full-size image is decoded; a decode failure gives null and the next line throws
            // into the catch below.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);


            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at the app's quality setting; Base64.DEFAULT output contains line breaks.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return encodedImage;
    }

    /**
     * Restores the saved photo list and builds it; runs only after the image types load, because
     * tapping a photo looks up its type name from that data.
     */
    private void initAddInstallItem() {


        arryHistoryItemType = Utils.getSavedPendingItemArray(getContext(), Constants.SAVE_HISTORY_ITEM_ARRAY);

        ArrayList<SubmitInstallRequest> arryCheckSubmitStatus = new ArrayList<>();
        for (int i = 0; i < arryHistoryItemType.size(); i++) {
            if (arryHistoryItemType.get(i).getInstallStatus() != null && arryHistoryItemType.get(i).getInstallStatus().equalsIgnoreCase("Pending")) {
                arryCheckSubmitStatus.add(arryHistoryItemType.get(i));
            }
        }


        // Five is the cap on photos: at or above it the add button and its divider are hidden.
        if (arryHistoryItemType.size() >= 5) {
            imgAddItem.setVisibility(View.GONE);
            viImgAdd.setVisibility(View.GONE);
        }

        // The submit menu appears only when at least one item has status "Pending"; items restored
        // with another status alone leave it hidden.
        if (arryCheckSubmitStatus.size() > 0) {
            txtMenu.setVisibility(View.VISIBLE);
            txtMenu.setText(pref.getString(Constants.STRING_117));
            txtMenu.setTextColor(getResources().getColor(R.color.menu_text_color));
        } else {
            txtMenu.setVisibility(View.GONE);
        }

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingInstallItemAdapter = new PendingInstallsItemAdapter(getActivity());
        rvList.setAdapter(pendingInstallItemAdapter);

        pendingInstallItemAdapter.addAll(arryHistoryItemType, datum.getDisplayType());
        pendingInstallItemAdapter.setEventListener(new PendingInstallsItemAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                if (mFragmentNavigation != null) {
                    String imageType = "";
                    // The type name is found by matching the stored numeric id; the last match
                    // wins, and with no match an empty name is passed.
                    for (int i = 0; i < Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).size(); i++) {
                        if (Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).get(i).getImageTypeId() == Integer.parseInt(pendingInstallItemAdapter.getArray().get(position).getImageTypeId())) {
                            imageType = Utils.getImageTypeArray(getActivity(), datum.getDisplayType()).get(i).getImageTypeName();
                        }
                    }

                    mFragmentNavigation.pushFragment(ShowImageFragment.newInstance(pendingInstallItemAdapter.getItem(position).getImageName(),
                            imageType, position, Constants.SAVE_HISTORY_ITEM_ARRAY));
                }
            }
        });

    }

    /**
     * Appends the newly encoded photo as a pending request and persists the list; the parameter
     * holds the Base64 text, stored as the image name, while the file path goes to setImage.
     */
    private void setImageUri(String imageBytes) {

        // With four or fewer photos one more may be added; for example, at four the new one makes
        // five and the add button is hidden just below, and at five only the else branch runs.
        if (pendingInstallItemAdapter.getSize() <= 4) {

            txtMenu.setVisibility(View.VISIBLE);
            txtMenu.setText(pref.getString(Constants.STRING_117));
            txtMenu.setTextColor(getResources().getColor(R.color.menu_text_color));

            SubmitInstallRequest submitInstallRequest = new SubmitInstallRequest();
            submitInstallRequest.setImageName(imageBytes);
            submitInstallRequest.setDisplayID(datum.getDisplayId());
            submitInstallRequest.setDisplayType(datum.getDisplayType());
            submitInstallRequest.setEngine("POPTAPP");
            submitInstallRequest.setImageAddedByUser(String.valueOf(Utils.getLoginResponse(getActivity()).getData().getUserId()));
            // Type and type id come from the static fields set in onItemClick when the user picked
            // a menu entry.
            submitInstallRequest.setInstallType(Constants.INSTALL_PENDING_IMAGE_TYPE);
            submitInstallRequest.setInstallStatus(Constants.INSTALL_PENDING_STATUS);
            submitInstallRequest.setImageTypeId(Constants.INSTALL_PENDING_IMAGE_TYPE_Id);
            submitInstallRequest.setCampaignDetailId(String.valueOf(datum.getCampaignDetailId()));
            submitInstallRequest.setOriginalImageName("");

            // Source, location and date come from the shared fields that setImageFileData filled
            // on the background task just before.
            submitInstallRequest.setImageSource(imgSource);
            submitInstallRequest.setLat(strLattitude);
            submitInstallRequest.setLatRef(strLatitudeRef);
            submitInstallRequest.setLong(strLongitude);
            submitInstallRequest.setLongRef(strLongitudeRef);
            submitInstallRequest.setIsLocationOn(isLocation);
            submitInstallRequest.setInstalledDate(dateString);
            submitInstallRequest.setInstallerNote(datum.getInstallerNote());
            submitInstallRequest.setImage(selectedImagePath);

            pendingInstallItemAdapter.getArray().add(submitInstallRequest);

            pendingInstallItemAdapter.notifyDataSetChanged();

            if (pendingInstallItemAdapter.getArray().size() >= 5) {

                imgAddItem.setVisibility(View.GONE);
                viImgAdd.setVisibility(View.GONE);
            }
            Gson gson = new Gson();
            String json = gson.toJson(pendingInstallItemAdapter.getArray());
            // The whole list is saved, so the photo survives leaving and reopening the screen
            // until it is submitted or discarded.
            pref.putString(Constants.SAVE_HISTORY_ITEM_ARRAY, json);

        } else
        {
            imgAddItem.setVisibility(View.GONE);
            viImgAdd.setVisibility(View.GONE);
        }

    }

    /**
     * Background task for gallery photos: shows progress, encodes off the main thread, then adds
     * the result on the main thread.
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
                Uri selectedImageUri = params[0];

                // Resolves the path from the Uri again here and passes both to
                // getCameraPhotoOrientation.
                encodedImage = getCameraPhotoOrientation(getActivity(), selectedImageUri, new File(PathUtil.getPath(getActivity(), selectedImageUri)).getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }

        @Override
        protected void onPostExecute(String result) {
            // A screen left meanwhile has no views to show it, and an image that failed to
            // encode is not stored.
            if (getView() != null && !result.isEmpty()) {
                setImageUri(result);
            }

            // The progress dialog is dismissed whether or not a photo was added.
            dismissProgressDialog();

        }
    }

    /**
     * Background task for camera photos; unlike the gallery task it takes a file path and the
     * rotation in degrees from Utils.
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
                String strImage = params[0];
                int orientation = Utils.getImageOrientation(strImage);

                // Uses the camera source, so a photo without a geotag falls back to the device's
                // current location.
                setImageFileData(strImage, "APP");

                Matrix matrix = new Matrix();
                // The orientation value is passed straight to postRotate as degrees.
                matrix.postRotate(orientation);
                Bitmap bitmap = BitmapFactory.decodeFile(strImage);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY, baos);
                byte[] imageBytes = baos.toByteArray();
                encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }

        @Override
        protected void onPostExecute(String result) {
            // A screen left meanwhile has no views to show it, and an image that failed to
            // encode is not stored.
            if (getView() != null && !result.isEmpty()) {
                setImageUri(result);
            }

            // Dismissed on every path, including a failed encode that added nothing.
            dismissProgressDialog();

        }
    }

}
