/*
 * Lists the installer's pending uploads from the local database and sends them to the server when
 * asked. initializeData rebuilds mergedArray, the shared queue that holds POP image records
 * grouped per unit followed by new-install records. It also marks entries that carry a saved
 * error, stores the pending total as "outbox_badge_count" and rebinds the list. Tapping sync
 * starts uploadImages, which sends the entry at mergeArrayUploadPos; each Retrofit callback
 * advances that index and calls uploadImages again, so requests run strictly one after another.
 * When the index passes the end, the pass clears the "issyncon" flag, may start another pass and
 * reloads the screen. Failures go through saveError, which keeps one saved message per unit in
 * preferences and posts an error log.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.OutBoxListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.AddDisplayRequest;
import com.zalrivel.POPTrackerInstaller.pojo.ErrorHandle;
import com.zalrivel.POPTrackerInstaller.pojo.ErrorRequest;
import com.zalrivel.POPTrackerInstaller.pojo.LoginResponse;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallOutbox;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallResponse;
import com.zalrivel.POPTrackerInstaller.utils.AZUtils;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.NetworkUtil;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited members not declared here: pref, requestAPI, mFragmentNavigation,
 * showProgressDialog, dismissProgressDialog, showToast, showNoInternetDialog and
 * checkPermissionForWriteExternalStorage.
 */
public class OutBoxFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarContainer)
    FrameLayout toolbarContainer;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llDataNotFound)
    LinearLayout llDataNotFound;
    @BindView(R.id.text_nodatasync)
    DTextView text_nodatasync;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and the bound
     * views must not be touched after that.
     */
    Unbinder unbinder;
    /**
     * Replaced rather than filled by getDataFromDatabase, which assigns the list the database
     * returns; the instance created in onCreateView serves only the clear() in initializeData.
     */
    private ArrayList<AddDisplayRequest> newInstallDataList;
    /**
     * Rows from fetchPOPImagesData; groupDataIntoHashMap reads only the images of its first
     * element, so only that element's images reach the outbox.
     */
    private ArrayList<SubmitInstallOutbox> submitInstallRequestsList;
    OutBoxListAdapter outBoxListAdapter;
    /**
     * Single queue shared by the list and the sync: grouped SubmitInstallOutbox units first, then
     * AddDisplayRequest rows. The adapter gets its contents through addAll, and uploadImages walks
     * it by mergeArrayUploadPos, so its order must hold during a pass.
     */
    ArrayList<Object> mergedArray;

    /**
     * Per-unit request objects rebuilt by uploadImages for each SubmitInstallOutbox; the callbacks
     * read element 0 for the unit number, display id and campaign detail id used to delete rows
     * and record errors.
     */
    private ArrayList<SubmitInstallRequest> uploadSubmitInstall;
    /**
     * Text form fields for the multipart call, emptied before each unit. Unit-level keys are put
     * once per image, so the HashMap keeps the last image's values, while per-image keys carry the
     * image index and stay distinct.
     */
    private final Map<String, RequestBody> uploadSubmitInstallRequestBody = new HashMap<>();
    private final List<MultipartBody.Part> uploadSubmitInstallMultiPartBody = new ArrayList<>();
    String TAG = "OutBoxFragment";
    /**
     * Index into mergedArray of the entry being sent. Every callback path that does not return
     * early adds one before calling uploadImages, so each entry is tried once per pass; it goes
     * back to 0 on each tap on sync and at the start of each retry pass.
     */
    private int mergeArrayUploadPos = 0;
    /**
     * Per-pass counts: cntSuccess feeds the closing summary, cntFail decides whether the pass is
     * repeated, and totalSyncAttempt counts those repeats within one tap on sync.
     */
    private int cntSuccess = 0;
    private int totalSyncAttempt = 0;
    private int cntFail = 0;
    private int subOutBoxUploadPos = 0;
    /**
     * Latest database counts, read after a row is deleted; their sum is written back as
     * "outbox_badge_count".
     */
    private int cntPop = 0;
    private int cntNewInstall = 0;
    /**
     * Saved per-unit error messages, replaced by Utils.getErrorList on each initializeData and
     * updated by saveError, which also stores them as JSON under "erroreArray".
     */
    private ArrayList<ErrorHandle> errorHandleArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outbox, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Screen texts come from strings kept in preferences under Constants keys, not from
        // resources.
        txtTitle.setText(pref.getString(Constants.STRING_154));
        text_nodatasync.setText(pref.getString(Constants.STRING_157));
        // The lists are created before the receiver is registered and before initializeData runs,
        // because initializeData clears them and would fail on null.
        newInstallDataList = new ArrayList<>();
        submitInstallRequestsList = new ArrayList<>();
        mergedArray = new ArrayList<>();

        // Any local broadcast with this exact action reloads the list; the receiver stays
        // registered until onDestroyView, so a sender must use the same action string.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(reloadReceiver,
                new IntentFilter("com.zalrivel.POPTrackerInstallerT.ui.fragment.OutBoxFragment"));

        // setMenu shows the two toolbar actions handled by onViewClicked: txtMenu starts a sync
        // and txtMenuOne opens EmailOutBoxFragment.
        setMenu();
        initializeData(getActivity());
        return view;
    }

    /**
     * The reload passes the application context from MyApplication rather than the fragment's
     * activity; initializeData uses it for the database, the adapter and the layout manager.
     */
    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            initializeData(MyApplication.getAppInstance());
        }
    };


    /**
     * Rebuilds the whole screen from the database. It empties the three lists, reloads saved
     * errors, recomputes the badge, refills mergedArray and installs a new adapter. It runs on
     * creation, on each reload broadcast and at the end of every sync pass.
     */
    private void initializeData(Context activity) {
        newInstallDataList.clear();
        submitInstallRequestsList.clear();
        mergedArray.clear();
        int cntBadge;
        // Saved errors must be loaded before getDataFromDatabase, which marks entries by matching
        // them against this list.
        errorHandleArrayList = Utils.getErrorList(activity);

        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        int mCntNewInstall = databaseHelper.fetchNewInstallCount();
        int mCntPop = databaseHelper.fetchPopImageCount();
        // The badge is the sum of the two database counts. The email action reads the stored
        // value, while the sync action queries the database again.
        cntBadge = mCntNewInstall + mCntPop;
        pref.putInt("outbox_badge_count", cntBadge);
        getDataFromDatabase(activity);
        // A fresh adapter is built on each call, and setAdapter below puts it in place of the one
        // from the previous load.
        outBoxListAdapter = new OutBoxListAdapter(activity);
        outBoxListAdapter.addAll(mergedArray);
        outBoxListAdapter.setEventListener(new OutBoxListAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                // A tap on either kind of entry shows its unit number with the error message that
                // getDataFromDatabase set on it; entries of any other type do nothing.
                if (outBoxListAdapter.getArrayValueAt(position) instanceof AddDisplayRequest) {
                    Utils.showSingleDialog(getActivity(), ((AddDisplayRequest) outBoxListAdapter.getArrayValueAt(position)).getUnitNumber(), ((AddDisplayRequest) outBoxListAdapter.getArrayValueAt(position)).getErrorMsg());
                } else if (outBoxListAdapter.getArrayValueAt(position) instanceof SubmitInstallOutbox) {
                    Utils.showSingleDialog(getActivity(), ((SubmitInstallOutbox) outBoxListAdapter.getArrayValueAt(position)).getUnitNumber(), ((SubmitInstallOutbox) outBoxListAdapter.getArrayValueAt(position)).getErrorMsg());
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(outBoxListAdapter);

        // When checkSize reports true, the empty-state layout takes the place of the list;
        // otherwise the list is shown and the empty state hidden.
        if (outBoxListAdapter.checkSize()) {
            llDataNotFound.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            llDataNotFound.setVisibility(View.GONE);
        }
    }


    /**
     * Appends to mergedArray without clearing it, so every caller empties it first. Any exception,
     * for example from a null list or a null unit number, is caught and printed, and mergedArray
     * keeps whatever had been added before it.
     */
    private void getDataFromDatabase(Context activity) {
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            // Both field lists are replaced by fresh database results; a null new-install list
            // makes addAll below throw, and the catch absorbs that.
            newInstallDataList = db.fetchNewInstallData();
            submitInstallRequestsList = db.fetchPOPImagesData();
            ArrayList<SubmitInstallOutbox> mergerData = null;
            // groupDataIntoHashMap reads element 0 without a guard, so it runs only on a non-null,
            // non-empty result.
            if (submitInstallRequestsList != null) {
                if (submitInstallRequestsList.size() > 0) {
                    mergerData = groupDataIntoHashMap(submitInstallRequestsList);
                    mergedArray.addAll(mergerData);
                }
            }
            // New installs always follow the grouped POP units, and uploadImages sends them in
            // this order.
            mergedArray.addAll(newInstallDataList);
            // For each saved error, every entry is tested again; only the first error's pass clears
            // the flag of an entry whose unit does not match, so a match against any saved error
            // keeps its flag.
            if (errorHandleArrayList.size() > 0) {
                for (int i = 0; i < errorHandleArrayList.size(); i++) {
                    String mStrUnitId = errorHandleArrayList.get(i).getStrUnitId();
                    String mStrErrorMsg = errorHandleArrayList.get(i).getStrErrorMsg();
                    for (int j = 0; j < mergedArray.size(); j++) {
                        if (mergedArray.get(j) instanceof AddDisplayRequest) {
                            // Example with saved errors for units A then B, and entries A, B, C:
                            // the pass for A flags A and clears B and C; the pass for B flags B
                            // and clears nothing. A and B end flagged, each with its own message.
                            // With no saved errors the loops are skipped and every flag stays as
                            // loaded.
                            if (((AddDisplayRequest) mergedArray.get(j)).getUnitNumber().equalsIgnoreCase(mStrUnitId)) {
                                ((AddDisplayRequest) mergedArray.get(j)).setError(true);
                                ((AddDisplayRequest) mergedArray.get(j)).setErrorMsg(mStrErrorMsg);
                            } else if (i == 0) {
                                ((AddDisplayRequest) mergedArray.get(j)).setError(false);
                            }
                        } else if (mergedArray.get(j) instanceof SubmitInstallOutbox) {
                            if (((SubmitInstallOutbox) mergedArray.get(j)).getUnitNumber().equalsIgnoreCase(mStrUnitId)) {
                                ((SubmitInstallOutbox) mergedArray.get(j)).setError(true);
                                ((SubmitInstallOutbox) mergedArray.get(j)).setErrorMsg(mStrErrorMsg);
                            } else if (i == 0) {
                                ((SubmitInstallOutbox) mergedArray.get(j)).setError(false);
                            }
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the image list of outboxList's first element into one SubmitInstallOutbox per unit.
     * Only a change of unit from the previous image starts a new group, so a unit whose images are
     * not adjacent is grouped a second time further on.
     */
    private ArrayList<SubmitInstallOutbox> groupDataIntoHashMap(ArrayList<SubmitInstallOutbox> outboxList) {
        LinkedHashMap<String, ArrayList<SubmitInstallOutbox>> groupedHashMap = new LinkedHashMap<>();
        ArrayList<SubmitInstallOutbox> finalArray = new ArrayList<>();

        String previousName = "";

        // Example with image units A, A, B, A: index 0 builds A with three images, index 1 is
        // skipped, index 2 builds B with one image and index 3 builds A again with the same three
        // images. Whether that second A survives depends on SubmitInstallOutbox's equals.
        for (int i = 0; i < outboxList.get(0).getImages().size(); i++) {
            String unitNumber = outboxList.get(0).getImages().get(i).getUnitNumber();
            if (unitNumber.equals(previousName)) {
                continue;
            }
            previousName = unitNumber;
            ArrayList<SubmitInstallRequest> child = new ArrayList<>();
            SubmitInstallOutbox unitOutbox = new SubmitInstallOutbox();
            boolean isFound = false;
            // The inner scan covers every index, including i itself. Each group therefore holds at
            // least one image and all of that unit's images, wherever they lie in the list.
            for (int j = 0; j < outboxList.get(0).getImages().size(); j++) {
                if (unitNumber.equals(outboxList.get(0).getImages().get(j).getUnitNumber())) {
                    child.add(outboxList.get(0).getImages().get(j));
                    isFound = true;
                }

            }
            if (isFound) {
                // Unit-level fields are copied from the image where this unit's run starts.
                unitOutbox.setUnitNumber(outboxList.get(0).getImages().get(i).getUnitNumber());
                unitOutbox.setInstallType(outboxList.get(0).getImages().get(i).getInstallType());
                unitOutbox.setSubmitDate(outboxList.get(0).getImages().get(i).getSubmitDate());
                unitOutbox.setImages(child);
                // Both this contains check and the LinkedHashSet below compare entries with
                // SubmitInstallOutbox's own equals and hashCode.
                if (!finalArray.contains(unitOutbox)) {
                    finalArray.add(unitOutbox);
                }
            }

            if (finalArray.size() > 0) {
                groupedHashMap.put(unitNumber, finalArray);

            }

        }

        // The set drops any entry equal to an earlier one and keeps first-seen order, so units
        // stay in the order they first appear in the image list.
        LinkedHashSet<SubmitInstallOutbox> set = new LinkedHashSet<>(finalArray);
        return new ArrayList<>(set);

    }

    /**
     * Makes both toolbar actions visible, with labels taken from preference strings; onViewClicked
     * handles their clicks.
     */
    private void setMenu() {
        txtMenu.setVisibility(View.VISIBLE);
        txtMenu.setText(pref.getString(Constants.STRING_155));
        txtMenu.setTextColor(getResources().getColor(R.color.blue));
        txtMenuOne.setVisibility(View.VISIBLE);
        txtMenuOne.setText(pref.getString(Constants.STRING_156));
    }

    /**
     * Both actions need checkConnection and then isInternetAvailable to pass, and each failed
     * check shows its own dialog. Email is refused while the "issyncon" flag is set, so the two
     * actions do not run together.
     */
    @OnClick({R.id.txtMenu, R.id.txtMenuOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtMenu:
                if (Utils.checkConnection(getActivity())) {
                    if (Utils.isInternetAvailable()) {
                        // The issyncon flag blocks a second sync from starting. It is set after
                        // the first multipart request is queued and cleared when a check fails
                        // or the pass ends.
                        // Tapping sync while the flag is set clears it and shows the pending
                        // count.
                        if (!pref.getBoolean("issyncon", false)) {
                            // The counters are reset only on a fresh tap; totalSyncAttempt in
                            // particular is not reset between the retry passes that uploadImages
                            // starts by itself.
                            totalSyncAttempt = 0;
                            mergeArrayUploadPos = 0;
                            cntFail = 0;
                            cntSuccess = 0;
                            DatabaseHelper db = new DatabaseHelper(MyApplication.getAppInstance());
                            // Pending work is counted in the database rather than in mergedArray,
                            // so rows saved since the last reload still allow a sync.
                            int badgecount = db.fetchNewInstallCount() + db.fetchPopImageCount();
                            if (badgecount > 0) {
                                String connectivityStatus = NetworkUtil.getConnectivityStatusString(getActivity());
                                Log.d("getNetworkClass outbx: ", connectivityStatus);
                                // Only the status string "true" starts an upload; "NOT_CONNECT" or
                                // any other value shows the pending count instead. That count is
                                // mergedArray.size(), the number of entries currently listed.
                                if (!connectivityStatus.equals("NOT_CONNECT")) {
                                    if (connectivityStatus.equals("true")) {
                                        // The progress dialog stays up across the whole chain of
                                        // requests; uploadImages dismisses it when the index
                                        // passes the end of the queue.
                                        showProgressDialog();
                                        uploadImages();
                                    } else {
                                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_154), mergedArray.size() + " " + pref.getString(Constants.STRING_186));
                                    }
                                } else {
                                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_154), mergedArray.size() + " " + pref.getString(Constants.STRING_186));
                                }

                            } else {
                                // Nothing is pending: the flag is cleared anyway and the
                                // empty-outbox text is shown.
                                pref.putBoolean("issyncon", false);
                                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_154), pref.getString(Constants.STRING_157));
                            }
                        } else {

                            pref.putBoolean("issyncon", false);
                            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_154), mergedArray.size() + " " + pref.getString(Constants.STRING_186));
                        }

                    } else {

                        // The dialog is skipped while the activity is finishing, and errors thrown
                        // by show() go to Crashlytics instead of crashing the app.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!getActivity().isFinishing()) {
                                    try {
                                        new AlertDialog.Builder(getActivity())
                                                .setMessage(pref.getString(Constants.STRING_241) + " " + Utils.getNetworkName(getActivity()) + ". " + pref.getString(Constants.STRING_242))
                                                .setCancelable(false)
                                                .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    } catch (WindowManager.BadTokenException e) {
                                        Crashlytics.logException(e);
                                    } catch (Exception e) {
                                        Crashlytics.logException(e);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!getActivity().isFinishing()) {
                                try {
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage(pref.getString(Constants.STRING_245))
                                            .setCancelable(false)
                                            .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create()
                                            .show();
                                } catch (WindowManager.BadTokenException e) {
                                    Crashlytics.logException(e);
                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                }
                            }
                        }
                    });
                }

                break;
            case R.id.txtMenuOne:
                if (Utils.checkConnection(getActivity())) {
                    if (Utils.isInternetAvailable()) {
                        // This count is the value last stored by initializeData or a sync
                        // callback, not a fresh database query.
                        int badgeCount = pref.getInt("outbox_badge_count", 0);
                        if (!pref.getBoolean("issyncon", false)) {
                            if (badgeCount > 0) {
                                // send mail
                                if (null != mFragmentNavigation) {
                                    mFragmentNavigation.pushFragment(EmailOutBoxFragment.newInstance());
                                }
                            } else {
                                // With no pending rows, a message is shown in place of the email
                                // screen.
                                Utils.showSingleDialog(getActivity(), getResources().getString(R.string.app_name), pref.getString(Constants.STRING_158));
                            }
                        } else {
                            Utils.showSingleDialog(getActivity(), getResources().getString(R.string.app_name),
                                    pref.getString(Constants.STRING_202));
                        }
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!getActivity().isFinishing()) {
                                    try {
                                        new AlertDialog.Builder(getActivity())
                                                .setMessage(pref.getString(Constants.STRING_241) + " " + Utils.getNetworkName(getActivity()) + ". " + pref.getString(Constants.STRING_242))
                                                .setCancelable(false)
                                                .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    } catch (WindowManager.BadTokenException e) {
                                        Crashlytics.logException(e);
                                    } catch (Exception e) {
                                        Crashlytics.logException(e);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    showNoInternetDialog();

                }

                break;
        }
    }


    /**
     * Sends the queue entry at mergeArrayUploadPos, or ends the pass when the index has run past
     * the end. Each request's callback advances the index and calls back in here, so a pass is a
     * chain of single requests, not a loop. An early return in a callback, or a failed
     * connectivity check below, breaks the chain without reaching the end-of-pass code.
     */
    private void uploadImages() {
        if (mergeArrayUploadPos < mergedArray.size()) {
            if (mergedArray.get(mergeArrayUploadPos) instanceof SubmitInstallOutbox) {
                // The buffers are shared fields, so they are emptied before each unit; without
                // this, the fields and parts of the previous unit would be sent again.
                subOutBoxUploadPos = 0;
                uploadSubmitInstall = new ArrayList<>();
                uploadSubmitInstallRequestBody.clear();
                uploadSubmitInstallMultiPartBody.clear();

                for (int k = 0; k < ((SubmitInstallOutbox) mergedArray.get(mergeArrayUploadPos)).getImages().size(); k++) {
                    SubmitInstallRequest img = ((SubmitInstallOutbox) mergedArray.get(mergeArrayUploadPos)).getImages().get(k);
                    // The plain request list carries the same data, with the image embedded as
                    // Base64 in ImageName. The V3 call below sends the form map and parts instead,
                    // and the callbacks use this list only for element 0.
                    SubmitInstallRequest submitInstallRequest = new SubmitInstallRequest();
                    submitInstallRequest.setDisplayID(img.getDisplayID());
                    submitInstallRequest.setImageTypeId(img.getImageTypeId());
                    submitInstallRequest.setCampaignDetailId(img.getCampaignDetailId());
                    submitInstallRequest.setOriginalImageName("");
                    submitInstallRequest.setImageAddedByUser(img.getImageAddedByUser());
                    submitInstallRequest.setUniqueId(img.getUniqueId());
                    submitInstallRequest.setImageSource(img.getImageSource());
                    submitInstallRequest.setEngine("POPTAPP");
                    submitInstallRequest.setLat(img.getLat());
                    submitInstallRequest.setLong(img.getLong());
                    submitInstallRequest.setLatRef(img.getLatRef());
                    submitInstallRequest.setLongRef(img.getLongRef());
                    submitInstallRequest.setImageName(getBase64(img.getImageSource(), img.getImage()));
                    submitInstallRequest.setUnitNumber(img.getUnitNumber());
                    submitInstallRequest.setIsLocationOn(img.isIsLocationOn());
                    submitInstallRequest.setInstalledDate(img.getInstalledDate());
                    submitInstallRequest.setInstallerNote(img.getInstallerNote() == null ? "" : img.getInstallerNote());
                    submitInstallRequest.setTypeOfInstall(img.getTypeOfInstall());
                    submitInstallRequest.setUnitNumber(img.getUnitNumber());
                    uploadSubmitInstall.add(submitInstallRequest);

                    //Only for V3
                    uploadSubmitInstallRequestBody.put("CampaignDetailId", AZUtils.toRequestBody(img.getCampaignDetailId()));
                    // Example for a unit with three images: each of the nine unit-level keys is
                    // put three times and ends as one entry holding the third image's value. The
                    // ten indexed keys per image add thirty more, so the map sends thirty-nine
                    // fields.
                    uploadSubmitInstallRequestBody.put("DisplayID", AZUtils.toRequestBody(img.getDisplayID()));
                    uploadSubmitInstallRequestBody.put("ImageAddedByUser", AZUtils.toRequestBody(img.getImageAddedByUser()));
                    uploadSubmitInstallRequestBody.put("UniqueId", AZUtils.toRequestBody(img.getUniqueId()));
                    uploadSubmitInstallRequestBody.put("Engine", AZUtils.toRequestBody("POPTAPP"));
                    uploadSubmitInstallRequestBody.put("TypeOfInstall", AZUtils.toRequestBody(img.getTypeOfInstall()));
                    uploadSubmitInstallRequestBody.put("SubmitDate", AZUtils.toRequestBody(img.getSubmitDate()));
                    uploadSubmitInstallRequestBody.put("UnitNumber", AZUtils.toRequestBody(img.getUnitNumber()));
                    uploadSubmitInstallRequestBody.put("InstallerNote", AZUtils.toRequestBody(img.getInstallerNote() == null ? "" : img.getInstallerNote()));

                    // Indexed keys use the image's position k in the unit's list, and the file
                    // part for the same image uses the same k, so fields and file line up. An
                    // image that fails to encode keeps its fields but has no file part.
                    uploadSubmitInstallRequestBody.put("images[" + k + "].DisplayType", AZUtils.toRequestBody(img.getDisplayType() == null ? "" : img.getDisplayType()));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].ImageTypeId", AZUtils.toRequestBody(img.getImageTypeId()));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].OriginalImageName", AZUtils.toRequestBody(""));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].Lat", AZUtils.toRequestBody(img.getLat()));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].Long", AZUtils.toRequestBody(img.getLong()));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].Lat_Ref", AZUtils.toRequestBody(img.getLatRef()));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].Long_Ref", AZUtils.toRequestBody(img.getLongRef()));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].Image_Source", AZUtils.toRequestBody(img.getImageSource()));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].IsLocationOn", AZUtils.toRequestBodyBoolean(img.isIsLocationOn()));
                    uploadSubmitInstallRequestBody.put("images[" + k + "].InstalledDate", AZUtils.toRequestBody(img.getInstalledDate()));

                    // The image is re-encoded a second time here, and once already for
                    // setImageName above. getBase64 returns an empty string on failure, and an
                    // image that failed to encode is left out.
                    String base64 = getBase64(img.getImageSource(), img.getImage());
                    if (!base64.isEmpty()) {
                        // The Base64 text from getBase64 is turned back into a bitmap that is
                        // already upright and 800 pixels wide.
                        byte[] imageAsBytes = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap resizeBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        // compressImage overwrites the image file on disk with a JPEG at quality
                        // 85, and that file is the part added below, under its own file name.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressImage(img.getImage(), resizeBitmap));
                        // The part is named images[k].ImageName and carries the file name of the
                        // stored image path, not the Base64 text.
                        MultipartBody.Part filePartImageHeading = MultipartBody.Part.createFormData("images[" + k + "].ImageName", new File(img.getImage()).getName(), requestBody);
                        uploadSubmitInstallMultiPartBody.add(filePartImageHeading);
                    }
                }

                // If either check fails, no request is queued, so no callback will advance the
                // index; the pass stops here with the flag cleared.
                if (Utils.checkConnection(getActivity())) {
                    if (Utils.isInternetAvailable()) {
                        uploadSubmitInstallV3Outbox();
                        // Retrofit on Android runs callbacks on the main thread, so the flag is
                        // set before any callback of this request can clear it.
                        pref.putBoolean("issyncon", true);
                    } else {
                        pref.putBoolean("issyncon", false);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!getActivity().isFinishing()) {
                                    try {
                                        new AlertDialog.Builder(getActivity())
                                                .setMessage(pref.getString(Constants.STRING_241) + " " + Utils.getNetworkName(getActivity()) + ". " + pref.getString(Constants.STRING_242))
                                                .setCancelable(false)
                                                .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    } catch (WindowManager.BadTokenException e) {
                                        Crashlytics.logException(e);
                                    } catch (Exception e) {
                                        Crashlytics.logException(e);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    pref.putBoolean("issyncon", false);
                    new AlertDialog.Builder(getActivity())
                            .setMessage(pref.getString(Constants.STRING_186))
                            .setCancelable(false)
                            .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            } else if (mergedArray.get(mergeArrayUploadPos) instanceof AddDisplayRequest) {
                // Captured as a final local so each callback acts on the entry it sent, whatever
                // mergeArrayUploadPos holds by then.
                final AddDisplayRequest addDisplayRequest = (AddDisplayRequest) mergedArray.get(mergeArrayUploadPos);
                // A new install goes as one object through addCampaignDetail, with no image parts.
                requestAPI.addCampaignDetail(addDisplayRequest).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // A screen left meanwhile ends the pass: the rows still in the database go
                        // with a later one.
                        if (getView() == null) {
                            pref.putBoolean("issyncon", false);
                            return;
                        }
                        if (response.isSuccessful()) {
                            DatabaseHelper db = new DatabaseHelper(getActivity());
                            // On success the row is deleted by its id, and Utils.checkErrorArray
                            // is called with the unit number before the badge is recounted.
                            if (response.body().isSuccess()) {
                                cntSuccess++;
                                db.deleteNewInstall(addDisplayRequest.getId());
                                Utils.checkErrorArray(addDisplayRequest.getUnitNumber(), getActivity());
                                cntNewInstall = db.fetchNewInstallCount();
                                cntPop = db.fetchPopImageCount();
                                pref.putInt("outbox_badge_count", cntNewInstall + cntPop);
                                // The toast keeps only the text after the first ")" of STRING_161.
                                // Example: for "(x) done", indexOf gives 2 and substring(3) yields
                                // " done"; with no ")", indexOf gives -1 and substring(0) keeps
                                // the whole text.
                                int i1 = pref.getString(Constants.STRING_161).indexOf(")");
                                showToast(pref.getString(Constants.STRING_170) + " " + addDisplayRequest.getUnitNumber() + " " + pref.getString(Constants.STRING_161).substring(i1 + 1), true);
                                mergeArrayUploadPos++;
                                uploadImages();
                            } else {
                                // saveError gets the unit number as its display id argument, but
                                // for "AddDisplay" it sends a blank display id; the campaign id
                                // goes into the campaign detail field.
                                saveError(addDisplayRequest.getUnitNumber(), response.body().getMsg(), addDisplayRequest.getCampaignId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "AddDisplay", addDisplayRequest.getUnitNumber());
                                cntFail++;

                                // A reply containing "already exists" still counts as a failure,
                                // but the row is deleted, so the retry pass that this failure
                                // triggers no longer sends it.
                                if (response.body().getMsg().contains("already exists")) {
                                    db.deleteNewInstall(addDisplayRequest.getId());
                                    Utils.checkErrorArray(addDisplayRequest.getUnitNumber(), getActivity());
                                    cntNewInstall = db.fetchNewInstallCount();
                                    cntPop = db.fetchPopImageCount();
                                    pref.putInt("outbox_badge_count", cntNewInstall + cntPop);
                                    showToast(pref.getString(Constants.STRING_236) + " " + addDisplayRequest.getUnitNumber() + pref.getString(Constants.STRING_237), true);
                                } else {
                                    showToast(pref.getString(Constants.STRING_95), true);
                                }

                                Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);
                                mergeArrayUploadPos++;
                                uploadImages();
                            }
                        } else {
                            // A non-2xx reply is recorded with the HTTP reason phrase and counted
                            // as a failure; the row stays in the database for a retry pass.
                            saveError(addDisplayRequest.getUnitNumber(), response.message(), addDisplayRequest.getCampaignId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "AddDisplay", addDisplayRequest.getUnitNumber());
                            showToast(pref.getString(Constants.STRING_95), true);
                            cntFail++;
                            Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);
                            mergeArrayUploadPos++;
                            uploadImages();
                        }


                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // A screen left meanwhile ends the pass: the rows still in the database go
                        // with a later one.
                        if (getView() == null) {
                            pref.putBoolean("issyncon", false);
                            return;
                        }
                        // A transport failure has no reply; it is counted and recorded with the
                        // exception message, which may be null.
                        cntFail++;
                        t.printStackTrace();
                        saveError(addDisplayRequest.getUnitNumber(), t.getMessage(), addDisplayRequest.getCampaignId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "AddDisplay", addDisplayRequest.getUnitNumber());
                        Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);

                        // Timeout and connection errors are told apart only by the exception
                        // message text; an exception may have none.
                        if (t.getMessage() != null && (t.getMessage().contains("Timeout") || t.getMessage().contains("Failed to connect"))) {
                            showToast(pref.getString(Constants.STRING_160), true);
                        } else {
                            showToast(pref.getString(Constants.STRING_95), true);
                        }

                        mergeArrayUploadPos++;
                        uploadImages();

                    }
                });
            }
        } else {

            // The pass has ended: a later upload, here or in the background, may start.
            pref.putBoolean("issyncon", false);
            // The progress dialog is dismissed before any retry pass starts, and retry passes do
            // not show it again.
            dismissProgressDialog();

            // A pass that had any failure is retried from the start after reloading data from the
            // database, up to two extra passes. totalSyncAttempt is reset only when the user taps
            // sync, so a run is at most three passes in total. Once the limit is reached, no
            // summary dialog is shown.
            if (cntFail > 0) {
                // Example: a run whose passes all fail raises totalSyncAttempt to 1 and then 2,
                // starting the second and third passes; the third failed pass raises it to 3 and
                // stops.
                totalSyncAttempt++;
                if (totalSyncAttempt < 3) {
                    mergeArrayUploadPos = 0;
                    cntFail = 0;
                    cntSuccess = 0;
                    // getDataFromDatabase appends to mergedArray, so the queue is emptied first
                    // and the new pass starts at position 0 of the reloaded list.
                    mergedArray.clear();
                    getDataFromDatabase(MyApplication.getAppInstance());
                    uploadImages();
                }
            } else {
                // A pass with no failures can still leave rows in the database if they were added
                // during the sync. Those rows trigger another pass. This branch never increments
                // totalSyncAttempt, so it keeps looping for as long as rows remain.
                DatabaseHelper db = new DatabaseHelper(MyApplication.getAppInstance());
                int badgecount = db.fetchNewInstallCount() + db.fetchPopImageCount();
                if (badgecount > 0) {
                    mergeArrayUploadPos = 0;
                    cntFail = 0;
                    cntSuccess = 0;
                    mergedArray.clear();
                    getDataFromDatabase(MyApplication.getAppInstance());
                    uploadImages();
                } else {
                    // The summary shows only the last pass's cntSuccess, because each retry pass
                    // resets it to zero.
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_154), cntSuccess + " " + pref.getString(Constants.STRING_204));
                }
            }
            // This runs after a retry branch has already queued the first request of its new pass.
            // It clears mergedArray and reloads it from the database, and the pending callback
            // then indexes into this reloaded list.
            initializeData(MyApplication.getAppInstance());

        }
    }

    /**
     * Records one failure. It updates and persists the saved per-unit messages, builds an
     * ErrorRequest with device details, writes it to a file when the storage permission check
     * passes, and posts it through sendErrorLog when online. Only "SubmitInstall" failures carry
     * displayID, and the reply of the log call is not used.
     */
    private void saveError(String displayID, String strError, String campaignDetailID, int userId, String function, String unitNumber) {
        if (errorHandleArrayList.size() > 0) {
            boolean found = false;
            for (int i = 0; i < errorHandleArrayList.size(); i++) {
                // Units match ignoring case. Every matching entry is replaced, since the loop does
                // not stop at the first, and the replacement stores unitNumber as given. The
                // empty-list branch below does the same as the not-found case.
                if (errorHandleArrayList.get(i).getStrUnitId().equalsIgnoreCase(unitNumber)) {
                    errorHandleArrayList.set(i, new ErrorHandle(unitNumber, strError));
                    found = true;
                }
            }
            if (!found) {
                errorHandleArrayList.add(new ErrorHandle(unitNumber, strError));
            }
        } else {
            errorHandleArrayList.add(new ErrorHandle(unitNumber, strError));
        }
        Gson gsonError = new Gson();
        String jsonErrorArray = gsonError.toJson(errorHandleArrayList);
        // The whole list is written again as JSON under "erroreArray" after each change.
        pref.putString("erroreArray", jsonErrorArray);

        // Device details from android.os.Build are appended to the description after a blank line.
        String deviceInfo = "VERSION.RELEASE : " + Build.VERSION.RELEASE
                + "\nVERSION.SDK.NUMBER : " + Build.VERSION.SDK_INT
                + "\nBRAND : " + Build.BRAND
                + "\nCPU_ABI : " + Build.CPU_ABI
                + "\nDISPLAY : " + Build.DISPLAY
                + "\nHARDWARE : " + Build.HARDWARE
                + "\nMANUFACTURER : " + Build.MANUFACTURER
                + "\nMODEL : " + Build.MODEL
                + "\nPRODUCT : " + Build.PRODUCT
                + "\nTIME : " + Build.TIME
                + "\nUSER : " + Build.USER;

        ErrorRequest errorRequestItem = new ErrorRequest();
        errorRequestItem.setCampaignDetailId(campaignDetailID);

        errorRequestItem.setUserId(userId);
        errorRequestItem.setDescription(strError + "\n\n" + deviceInfo);
        if (function.equalsIgnoreCase("SubmitInstall")) {
            errorRequestItem.setDisplayId(displayID);
        } else {
            errorRequestItem.setDisplayId("");
        }
        Gson gson = new Gson();
        String json = gson.toJson(errorRequestItem);
        // The file copy starts with the function name on its own line, followed by the request
        // JSON.
        String strErrorMsg = function + "\n" + json;
        if (checkPermissionForWriteExternalStorage()) {
            Utils.writeFileOnInternalStorage(strErrorMsg);
        }
        Log.e(TAG, "saveError: " + strErrorMsg);
        // When offline, no log is sent and a dialog is shown instead, even in the middle of a sync
        // pass; the caller still goes on with its pass after saveError returns.
        if (Utils.checkConnection(getActivity())) {
            if (Utils.isInternetAvailable()) {
                requestAPI.sendErrorLog(errorRequestItem).enqueue(new Callback<com.google.android.gms.common.api.Response>() {
                    @Override
                    public void onResponse(Call<com.google.android.gms.common.api.Response> call, retrofit2.Response<com.google.android.gms.common.api.Response> response) {
                        if (response.isSuccessful()) {

                        }
                    }

                    @Override
                    public void onFailure(Call<com.google.android.gms.common.api.Response> call, Throwable t) {
                        Log.e("sendError", String.valueOf(t.getMessage()));

                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!getActivity().isFinishing()) {
                            try {
                                new AlertDialog.Builder(getActivity())
                                        .setMessage(pref.getString(Constants.STRING_241) + " " + Utils.getNetworkName(getActivity()) + ". " + pref.getString(Constants.STRING_242))
                                        .setCancelable(false)
                                        .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            } catch (WindowManager.BadTokenException e) {
                                Crashlytics.logException(e);
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        }
                    }
                });
            }
        } else {
            showNoInternetDialog();

        }
    }

    /**
     * Loads the image, turns it upright, scales it to 800 pixels wide and returns it as Base64
     * JPEG at Constants.IMAGE_QUALITY_UPLOAD. Sources other than "APP" take the angle from the
     * file's EXIF orientation tag, and "APP" images from Utils.getImageOrientation. Any failure
     * inside either try, such as an unreadable file, returns an empty string; a null imageSource
     * throws before the try is reached.
     */
    private String getBase64(String imageSource, String image) {
        String base64Image = "";

        if (!imageSource.equalsIgnoreCase("APP")) {
            try {
                File file = new File(image);
                ExifInterface ei = new ExifInterface(file.getAbsolutePath());
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotate = 0;
                // Only the three pure rotations are handled; mirrored or other orientation values
                // leave the angle at 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                Bitmap scaledBitmap = BitmapFactory.decodeFile(image);
                // Rotation comes before scaling, so the 800-pixel width applies to the upright
                // image. Example: a 4000x3000 file tagged as rotated 90 becomes 3000x4000, then
                // 800 wide and 800 / 3000 * 4000 = 1066.67 high, cast down to 1066.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                double width = scaledBitmap.getWidth();
                double calc = 800.0 / width * scaledBitmap.getHeight();
                int h = (int) calc;
                // The width is always set to 800, so smaller images are enlarged: a 400x300 image
                // becomes 800x600.
                Bitmap resizeBitmap = Bitmap.createScaledBitmap(scaledBitmap, 800, h, false);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                resizeBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY_UPLOAD, outStream);
                base64Image = Base64.encodeToString(outStream.toByteArray(), Base64.DEFAULT);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                int orientation = Utils.getImageOrientation(image);
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                Bitmap scaledBitmap = BitmapFactory.decodeFile(image);
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                double width = scaledBitmap.getWidth();
                double calc = 800.0 / width * scaledBitmap.getHeight();
                int h = (int) calc;
                Bitmap resizeBitmap = Bitmap.createScaledBitmap(scaledBitmap, 800, h, false);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                resizeBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY_UPLOAD, outStream);
                base64Image = Base64.encodeToString(outStream.toByteArray(), Base64.DEFAULT);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Base64.DEFAULT inserts line breaks; they are removed here, so callers get one continuous
        // string.
        return base64Image.replace("\n", "");
    }

    /**
     * Sends the unit as the plain request list through submitInstaller. Its callbacks follow the
     * same steps as uploadSubmitInstallV3Outbox: success deletes all POP rows of the unit and
     * clears its saved error, any other outcome records an error, and every path that goes on
     * advances the index and calls uploadImages.
     */
    private void uploadSubmitInstallOutbox() {
        requestAPI.submitInstaller(uploadSubmitInstall).enqueue(new Callback<SubmitInstallResponse>() {
            @Override
            public void onResponse(Call<SubmitInstallResponse> call, Response<SubmitInstallResponse> response) {
                // A screen left meanwhile ends the pass: the rows still in the database go
                // with a later one.
                if (getView() == null) {
                    pref.putBoolean("issyncon", false);
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        cntSuccess++;
                        DatabaseHelper db = new DatabaseHelper(getActivity());
                        Log.e(TAG, "onResponse: sucess" + cntSuccess + "     " + uploadSubmitInstall.get(0).getUnitNumber());
                        int i = pref.getString(Constants.STRING_161).indexOf(")");
                        showToast(pref.getString(Constants.STRING_170) + " " + uploadSubmitInstall.get(0).getUnitNumber() + " " + pref.getString(Constants.STRING_161).substring(i + 1), true);
                        db.deletePopImages(uploadSubmitInstall.get(0).getUnitNumber());
                        Utils.checkErrorArray(uploadSubmitInstall.get(0).getUnitNumber(), getActivity());
                        cntNewInstall = db.fetchNewInstallCount();
                        cntPop = db.fetchPopImageCount();
                        pref.putInt("outbox_badge_count", cntNewInstall + cntPop);
                        Log.e(TAG, "onResponse: " + (cntNewInstall + cntPop));
                        mergeArrayUploadPos++;
                        uploadImages();
                    } else {
                        saveError(uploadSubmitInstall.get(0).getDisplayID(), response.body().getMsg(), uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());
                        cntFail++;
                        Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);

                        showToast(pref.getString(Constants.STRING_95), true);
                        mergeArrayUploadPos++;
                        uploadImages();
                    }

                } else {

                    saveError(uploadSubmitInstall.get(0).getDisplayID(), response.message(), uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());
                    cntFail++;
                    Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);

                    showToast(pref.getString(Constants.STRING_95), true);
                    mergeArrayUploadPos++;
                    uploadImages();
                }
            }

            @Override
            public void onFailure(Call<SubmitInstallResponse> call, Throwable t) {
                // A screen left meanwhile ends the pass: the rows still in the database go
                // with a later one.
                if (getView() == null) {
                    pref.putBoolean("issyncon", false);
                    return;
                }
                saveError(uploadSubmitInstall.get(0).getDisplayID(), t.getMessage(), uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());
                cntFail++;
                Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);

                if (t.getMessage() != null && (t.getMessage().contains("Timeout") || t.getMessage().contains("Failed to connect"))) {
                    showToast(pref.getString(Constants.STRING_160), true);
                } else {
                    showToast(pref.getString(Constants.STRING_95), true);
                }

                mergeArrayUploadPos++;
                uploadImages();
            }
        });
    }

    /**
     * Writes resizeBitmap as a JPEG at quality 85 over the file at imageName and returns a File
     * for that path. Write errors are only printed, so the returned file may be missing or only
     * partly written. The Base64 text is used only in the log line.
     */
    public File compressImage(String imageName, Bitmap resizeBitmap) {
        File file = new File(imageName);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        if (file.exists()) {
            // The old file is deleted first; FileOutputStream then creates a new file at the same
            // path.
            file.delete();
            file = new File(imageName);
            Log.e("file exist", file + ",Bitmap= " + encodedImage);
        }
        try {
            FileOutputStream fOut = new FileOutputStream(file);

            fOut.write(b);
            fOut.flush();
            fOut.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Sends the current unit as multipart: text fields from uploadSubmitInstallRequestBody and
     * image files from uploadSubmitInstallMultiPartBody, both filled by uploadImages just before
     * the call.
     */
    private void uploadSubmitInstallV3Outbox() {
        requestAPI.submitInstallerV3(uploadSubmitInstallRequestBody, uploadSubmitInstallMultiPartBody).enqueue(new Callback<SubmitInstallResponse>() {
            @Override
            public void onResponse(Call<SubmitInstallResponse> call, Response<SubmitInstallResponse> response) {
                // A screen left meanwhile ends the pass: the rows still in the database go
                // with a later one.
                if (getView() == null) {
                    pref.putBoolean("issyncon", false);
                    return;
                }
                if (response.isSuccessful()) {
                    // The server's own success flag decides the outcome; a 2xx reply whose flag is
                    // false is handled as a failure with the body's message.
                    if (response.body().isSuccess()) {
                        cntSuccess++;
                        DatabaseHelper db = new DatabaseHelper(getActivity());
                        // uploadSubmitInstall holds at least one element here, because
                        // groupDataIntoHashMap gives every unit at least one image.
                        Log.e(TAG, "onResponse: sucess" + cntSuccess + "     " + uploadSubmitInstall.get(0).getUnitNumber());
                        int i = pref.getString(Constants.STRING_161).indexOf(")");
                        showToast(pref.getString(Constants.STRING_170) + " " + uploadSubmitInstall.get(0).getUnitNumber() + " " + pref.getString(Constants.STRING_161).substring(i + 1), true);
                        // Rows are deleted by unit number, so all POP images of the unit leave the
                        // database together.
                        db.deletePopImages(uploadSubmitInstall.get(0).getUnitNumber());
                        Utils.checkErrorArray(uploadSubmitInstall.get(0).getUnitNumber(), getActivity());
                        cntNewInstall = db.fetchNewInstallCount();
                        cntPop = db.fetchPopImageCount();
                        pref.putInt("outbox_badge_count", cntNewInstall + cntPop);
                        Log.e(TAG, "onResponse: " + (cntNewInstall + cntPop));
                        mergeArrayUploadPos++;
                        uploadImages();
                    } else {
                        saveError(uploadSubmitInstall.get(0).getDisplayID(), response.body().getMsg(), uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());
                        cntFail++;
                        Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);

                        showToast(pref.getString(Constants.STRING_95), true);
                        mergeArrayUploadPos++;
                        uploadImages();
                    }

                } else {

                    // A non-2xx reply is recorded with the HTTP reason phrase; the unit's rows
                    // stay in the database for a retry pass.
                    saveError(uploadSubmitInstall.get(0).getDisplayID(), response.message(), uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());
                    cntFail++;
                    Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);

                    showToast(pref.getString(Constants.STRING_95), true);
                    mergeArrayUploadPos++;
                    uploadImages();
                }
            }

            @Override
            public void onFailure(Call<SubmitInstallResponse> call, Throwable t) {
                // A screen left meanwhile ends the pass: the rows still in the database go
                // with a later one.
                if (getView() == null) {
                    pref.putBoolean("issyncon", false);
                    return;
                }
                saveError(uploadSubmitInstall.get(0).getDisplayID(), t.getMessage(), uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(getActivity()).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());
                cntFail++;
                Log.e(TAG, "onResponse: fail" + cntFail + "     " + mergeArrayUploadPos);

                if (t.getMessage() != null && (t.getMessage().contains("Timeout") || t.getMessage().contains("Failed to connect"))) {
                    showToast(pref.getString(Constants.STRING_160), true);
                } else {
                    showToast(pref.getString(Constants.STRING_95), true);
                }

                mergeArrayUploadPos++;
                uploadImages();
            }
        });
    }


    /**
     * After unbinding and unregistering, broadcasts no longer reload the list, and pending upload
     * callbacks find getView() null and end the pass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reloadReceiver);
    }
}
