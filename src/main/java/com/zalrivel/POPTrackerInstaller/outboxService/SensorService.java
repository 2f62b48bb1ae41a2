/*
 * Uploads install records and photos that were queued in the local database, one at a time,
 * whenever the service is started. onStartCommand builds the two Retrofit clients, loads the
 * stored error list and calls startUpload, which checks the "issyncon" flag and connectivity and
 * then fills mergedArray through getDataFromDatabase. uploadImages sends the item at
 * mergeArrayUploadPos, and every response or failure callback advances that index and calls
 * uploadImages again, so the requests of a pass go out in sequence and share the per-item fields.
 * Successful items are deleted from the database and the badge count is refreshed. Failures go
 * through saveError, which updates the stored error list and posts an error log.
 */
package com.zalrivel.POPTrackerInstaller.outboxService;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.AddDisplayRequest;
import com.zalrivel.POPTrackerInstaller.pojo.ErrorHandle;
import com.zalrivel.POPTrackerInstaller.pojo.ErrorRequest;
import com.zalrivel.POPTrackerInstaller.pojo.LoginResponse;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallOutbox;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallResponse;
import com.zalrivel.POPTrackerInstaller.retrofit.ApiClient;
import com.zalrivel.POPTrackerInstaller.retrofit.RequestAPI;
import com.zalrivel.POPTrackerInstaller.utils.AZUtils;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.NetworkUtil;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.utils.Utils;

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

public class SensorService extends Service {

    /**
     * Created in onStartCommand; holds the "issyncon" pass flag, "outbox_badge_count",
     * "erroreArray" and the message strings read through Constants keys, so it must exist before
     * startUpload runs.
     */
    Preferences pref;
    /**
     * Rows from fetchNewInstallData; they are appended to mergedArray after the grouped photo
     * entries, so they upload after them.
     */
    private ArrayList<AddDisplayRequest> newInstallDataList;
    /**
     * Raw result of fetchPOPImagesData; groupDataIntoHashMap reads only the images of its first
     * element.
     */
    private ArrayList<SubmitInstallOutbox> submitInstallRequestsList;
    private Context context;
    /**
     * Copies of the requests for the photo entry being sent; rebuilt for each entry, and the
     * callbacks read element 0 for the unit number, display ID and campaign detail ID.
     */
    private ArrayList<SubmitInstallRequest> uploadSubmitInstall;
    /**
     * requestAPI carries the JSON calls (addCampaignDetail, sendErrorLog); requestAPIPostImage
     * carries the multipart submitInstallerV3 call.
     */
    public RequestAPI requestAPI, requestAPIPostImage;
    public int counter = 0;
    /**
     * mergeArrayUploadPos indexes the mergedArray item now being sent. Only a callback or a reload
     * moves it, which keeps one item in progress at a time.
     */
    private int mergeArrayUploadPos = 0, subOutBoxUploadPos = 0;
    /**
     * Text fields and file parts of the multipart request for the current photo entry; both are
     * replaced with new empty containers before each entry is built.
     */
    private Map<String, RequestBody> uploadSubmitInstallRequestBody = new HashMap<>();
    private List<MultipartBody.Part> uploadSubmitInstallMultiPartBody = new ArrayList<>();
    /**
     * Remaining row counts, fetched after each successful upload and summed into
     * "outbox_badge_count".
     */
    private int cntPop = 0, cntNewInstall = 0;
    /**
     * In-memory pairs of unit number and error message. onStartCommand loads them, saveError
     * updates them and writes them back as JSON, and getDataFromDatabase uses them to flag queued
     * items.
     */
    private ArrayList<ErrorHandle> errorHandleArrayList = new ArrayList<>();

    /**
     * The given context is not kept; the context field is assigned only in onStartCommand.
     */
    public SensorService(Context applicationContext) {
        super();
        Log.i("HERE", "here I am!");
    }

    /**
     * Android instantiates services through a public no-argument constructor, and this is the one
     * it uses.
     */
    public SensorService() {
    }

    /**
     * Returning null means clients cannot bind; the service only runs when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // Must come first, because Utils.getErrorList and every later step in the pass read this
        // field.
        context = this;

        // New clients are created on each start, so a pass always uses the clients built by the
        // start that began it.
        requestAPI = ApiClient.getClient().create(RequestAPI.class);
        requestAPIPostImage = ApiClient.getPostImageClient().create(RequestAPI.class);
        // Replaces the in-memory error list with the stored one on every start, discarding
        // anything the previous start held only in memory.
        errorHandleArrayList = Utils.getErrorList(context);

        pref = new Preferences(this);

        // The photo resizing and encoding for a first photo entry runs synchronously inside this
        // call, and the network request is enqueued after it.
        startUpload();

        // START_NOT_STICKY: if the process is killed mid-upload, the service is not recreated;
        // MyApplication clears "issyncon" when the next process starts.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    ArrayList<Object> mergedArray;
    // Database rows when the queue was last loaded.
    int passCount;

    public void startUpload() {

        // A fresh list on every start means items from an earlier pass are never sent twice from
        // memory.
        mergedArray = new ArrayList<>();

        String status = NetworkUtil.getConnectivityStatusString(context);

        // A true "issyncon" means a pass is already walking the queue; starting a second pass
        // would overwrite mergedArray and the position that the pending callbacks still use.
        if (!pref.getBoolean("issyncon", false) && !status.equals("NOT_CONNECT")) {

            // Only the status string "true" starts a pass. Any other value except "NOT_CONNECT"
            // shows a count toast instead, of the entries waiting in the database.
            if (status.equals("true")) {

                Log.i("Type", status);

                getDataFromDatabase(SensorService.this);
                Log.i("Type", "" + mergedArray.size());
                if (mergedArray.size() > 0) {
                    // Set before the first request so that later starts are ignored until the end
                    // of the queue, or an offline check, clears it.
                    pref.putBoolean("issyncon", true);
                    uploadImages();
                } else {
                    // Nothing is queued, so the flag is written false and no request is made.
                    pref.putBoolean("issyncon", false);
                }

            } else {
                // Loads the queue only so that its size can be shown. Nothing is uploaded on this
                // branch.
                getDataFromDatabase(SensorService.this);
                String strCount = pref.getString(Constants.STRING_203);
                showToastMsg(mergedArray.size() + " " + strCount);
            }

        }

    }

    private void getDataFromDatabase(Context c) {

        // A new helper is opened for each load. The callbacks later open their own helpers for
        // deletes and counts.
        DatabaseHelper db = new DatabaseHelper(SensorService.this);

        newInstallDataList = db.fetchNewInstallData();
        submitInstallRequestsList = db.fetchPOPImagesData();

        // A null or empty photo list skips grouping, so only new-install records are queued.
        if (submitInstallRequestsList != null && submitInstallRequestsList.size() > 0) {
            ArrayList<SubmitInstallOutbox> groupedImagesByUnitNumber = groupDataIntoHashMap(submitInstallRequestsList);
            mergedArray.addAll(groupedImagesByUnitNumber);

        }
        // Photo entries go first in the list, so every photo entry uploads before any new-install
        // record.
        mergedArray.addAll(newInstallDataList);

        // Mark items whose unit number has a stored upload error; only the first error's pass
        // clears the others, so a later error does not unmark an earlier one's unit
        if (errorHandleArrayList.size() > 0) {
            for (int j = 0; j < errorHandleArrayList.size(); j++) {
                String id = errorHandleArrayList.get(j).getStrUnitId();
                String msg = errorHandleArrayList.get(j).getStrErrorMsg();

                // Example with stored errors for units A and B and queued units A, B and C: pass
                // j=0 flags A and clears B and C, then pass j=1 flags B, leaving A and B flagged
                // and C clear.
                for (int ii = 0; ii < mergedArray.size(); ii++) {
                    if (mergedArray.get(ii) instanceof AddDisplayRequest) {
                        if (((AddDisplayRequest) mergedArray.get(ii)).getUnitNumber().equalsIgnoreCase(id)) {
                            ((AddDisplayRequest) mergedArray.get(ii)).setError(true);
                            ((AddDisplayRequest) mergedArray.get(ii)).setErrorMsg(msg);
                        } else if (j == 0) {
                            ((AddDisplayRequest) mergedArray.get(ii)).setError(false);
                        }

                    } else if (mergedArray.get(ii) instanceof SubmitInstallOutbox) {
                        if (((SubmitInstallOutbox) mergedArray.get(ii)).getUnitNumber().equalsIgnoreCase(id)) {
                            ((SubmitInstallOutbox) mergedArray.get(ii)).setError(true);
                            ((SubmitInstallOutbox) mergedArray.get(ii)).setErrorMsg(msg);
                        } else if (j == 0) {
                            ((SubmitInstallOutbox) mergedArray.get(ii)).setError(false);
                        }
                    }
                }
            }

        }

        // Resets the index so that uploadImages starts at the first loaded item.
        mergeArrayUploadPos = 0;
        // Sampled right after loading; the end-of-queue branch compares the new count with it to
        // decide whether to reload.
        passCount = db.fetchNewInstallCount() + db.fetchPopImageCount();


    }

    /**
     * Each call handles one item and returns. The callback of that item's request makes the next
     * call, so the method runs as a chain rather than a loop.
     */
    private void uploadImages() {


        // An index past the last item ends the chain and moves to the reload check below.
        if (mergeArrayUploadPos < mergedArray.size()) {

            if (mergedArray.get(mergeArrayUploadPos) instanceof SubmitInstallOutbox) {
                subOutBoxUploadPos = 0;

                // New containers are needed because the previous entry's text fields and file
                // parts would otherwise go out with this entry.
                uploadSubmitInstall = new ArrayList<>();
                uploadSubmitInstallRequestBody = new HashMap<>();
                uploadSubmitInstallMultiPartBody = new ArrayList<>();

                for (int i = 0; i < ((SubmitInstallOutbox) mergedArray.get(mergeArrayUploadPos)).getImages().size(); i++) {
                    SubmitInstallRequest item = ((SubmitInstallOutbox) mergedArray.get(mergeArrayUploadPos)).getImages().get(i);
                    // The copy keeps the request data for the callbacks; its ImageName holds the
                    // base64 text of the resized photo, not a file name.
                    SubmitInstallRequest req = new SubmitInstallRequest();
                    req.setDisplayID(item.getDisplayID());
                    req.setDisplayType(item.getDisplayType());
                    req.setImageTypeId(item.getImageTypeId());
                    req.setCampaignDetailId(item.getCampaignDetailId());
                    req.setOriginalImageName("");
                    req.setUniqueId(item.getUniqueId());
                    req.setImageAddedByUser(item.getImageAddedByUser());
                    req.setImageSource(item.getImageSource());
                    req.setEngine("POPTAPP");
                    req.setLat(item.getLat());
                    req.setLong(item.getLong());
                    req.setLatRef(item.getLatRef());
                    req.setLongRef(item.getLongRef());
                    req.setImageName(getBase64(item.getImageSource(), item.getImage()));
                    req.setUnitNumber(item.getUnitNumber());
                    req.setIsLocationOn(item.isIsLocationOn());
                    req.setInstalledDate(item.getInstalledDate());
                    req.setInstallerNote(item.getInstallerNote() == null ? "" : item.getInstallerNote());
                    req.setTypeOfInstall(item.getTypeOfInstall());

                    uploadSubmitInstall.add(req);

                    // Keys without an index are put again on every image, so the map keeps the
                    // last image's value. With three images, "DisplayID" carries the third image's
                    // display ID.
                    uploadSubmitInstallRequestBody.put("CampaignDetailId", AZUtils.toRequestBody(item.getCampaignDetailId()));
                    uploadSubmitInstallRequestBody.put("DisplayID", AZUtils.toRequestBody(item.getDisplayID()));
                    uploadSubmitInstallRequestBody.put("ImageAddedByUser", AZUtils.toRequestBody(item.getImageAddedByUser()));
                    uploadSubmitInstallRequestBody.put("UniqueId", AZUtils.toRequestBody(item.getUniqueId()));
                    uploadSubmitInstallRequestBody.put("Engine", AZUtils.toRequestBody("POPTAPP"));
                    uploadSubmitInstallRequestBody.put("TypeOfInstall", AZUtils.toRequestBody(item.getTypeOfInstall()));


                    uploadSubmitInstallRequestBody.put("SubmitDate", AZUtils.toRequestBody(item.getSubmitDate()));
                    uploadSubmitInstallRequestBody.put("UnitNumber", AZUtils.toRequestBody(item.getUnitNumber()));
                    // A null installer note is sent as an empty string, as for the copy above, so
                    // the field is always present.
                    uploadSubmitInstallRequestBody.put("InstallerNote", AZUtils.toRequestBody(item.getInstallerNote() == null ? "" : item.getInstallerNote()));

                    Log.i("Constraints", "uploadImages: DisplayID => " + item.getDisplayID());

                    // The loop index keeps each image's fields apart as "images[0].…",
                    // "images[1].…", and the file part below uses the same index. A null
                    // DisplayType becomes an empty string.
                    uploadSubmitInstallRequestBody.put("images[" + i + "].DisplayType", AZUtils.toRequestBody(item.getDisplayType() == null ? "" : item.getDisplayType()));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].ImageTypeId", AZUtils.toRequestBody(item.getImageTypeId()));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].OriginalImageName", AZUtils.toRequestBody(""));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].Lat", AZUtils.toRequestBody(item.getLat()));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].Long", AZUtils.toRequestBody(item.getLong()));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].Lat_Ref", AZUtils.toRequestBody(item.getLatRef()));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].Long_Ref", AZUtils.toRequestBody(item.getLongRef()));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].Image_Source", AZUtils.toRequestBody(item.getImageSource()));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].IsLocationOn", AZUtils.toRequestBodyBoolean(item.isIsLocationOn()));
                    uploadSubmitInstallRequestBody.put("images[" + i + "].InstalledDate", AZUtils.toRequestBody(item.getInstalledDate()));

                    String imageInBase64Format = getBase64(item.getImageSource(), item.getImage());

                    // getBase64 returns "" on failure, and an image that failed to encode is left
                    // out.
                    if (!imageInBase64Format.isEmpty()) {
                        // The base64 text is turned back into a Bitmap so that compressImage can
                        // write the resized photo over the file at item.getImage(). That rewritten
                        // file becomes the part body.
                        byte[] decodedString = Base64.decode(imageInBase64Format, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), compressImage(item.getImage(), decodedByte));
                        // The part keeps the file's own name, taken from the same path that
                        // compressImage just wrote.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("images[" + i + "].ImageName", new File(item.getImage()).getName(), requestBody);
                        uploadSubmitInstallMultiPartBody.add(part);
                    }

                }

                // Checked once, after all parts are built. When offline the flag is cleared and no
                // callback runs, so the chain stops here and the index stays on this entry until
                // the next start reloads.
                if (Utils.checkConnection(context)) {

                    uploadSubmitInstallOutbox();

                } else {
                    pref.putBoolean("issyncon", false);
                    String str = pref.getString(Constants.STRING_235);
                    showToastMsg(str);
                }

            } else if (mergedArray.get(mergeArrayUploadPos) instanceof AddDisplayRequest) {

                // Declared final so that the anonymous callback can capture it and use it after
                // the request returns.
                final AddDisplayRequest newInstallData = (AddDisplayRequest) mergedArray.get(mergeArrayUploadPos);

                requestAPI.addCampaignDetail(newInstallData).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                        // Only an HTTP 2xx reply reaches the body checks. Other codes go to the
                        // branch that saves response.message().
                        if (response.isSuccessful()) {

                            DatabaseHelper db = new DatabaseHelper(context);
                            if (response.body().isSuccess()) {
                                // Deleted by row ID, so a record is removed only after the server
                                // confirms it.
                                db.deleteNewInstall(newInstallData.getId());
                                Utils.checkErrorArray(newInstallData.getUnitNumber(), context);
                                cntNewInstall = db.fetchNewInstallCount();
                                cntPop = db.fetchPopImageCount();
                                // The badge shows the rows still waiting: new-install count plus
                                // photo count, read after the delete.
                                pref.putInt("outbox_badge_count", cntNewInstall + cntPop);
                                String req = pref.getString(Constants.STRING_161);
                                // Keeps the text after the first ")" in STRING_161. For "ab)cd"
                                // detailPos is 2 and substring(3) gives "cd". With no ")" indexOf
                                // returns -1, and substring(0) keeps the whole string.
                                int detailPos = req.indexOf(")");
                                String DispName = pref.getString(Constants.STRING_170);

                                showToastMsg(DispName + " " + newInstallData.getUnitNumber() + " " + pref.getString(Constants.STRING_161).substring(detailPos + 1));

                                // Sent in-process only, so a receiver registered for this action
                                // can refresh its outbox list after each deletion.
                                Intent intent = new Intent("com.zalrivel.POPTrackerInstallerT.ui.fragment.OutBoxFragment");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                mergeArrayUploadPos++;
                                uploadImages();

                            } else {

                                // The failure is recorded before the reply is checked, so even the
                                // "already exists" case below stays in the error list.
                                saveError(newInstallData.getUnitNumber(), "UnitNumber : " + newInstallData.getUnitNumber() + "  " + response.body().getMsg(),
                                        newInstallData.getCampaignId(), Utils.getLoginResponse(context).getData().getUserId(), "AddDisplay", newInstallData.getUnitNumber());

                                // A reply saying the record already exists is treated as done, and
                                // the row is deleted like a success. Any other refusal keeps the
                                // row for a later pass.
                                if (response.body().getMsg().contains("already exists")) {

                                    db.deleteNewInstall(newInstallData.getId());
                                    Utils.checkErrorArray(newInstallData.getUnitNumber(), context);
                                    cntNewInstall = db.fetchNewInstallCount();
                                    cntPop = db.fetchPopImageCount();
                                    pref.putInt("outbox_badge_count", cntNewInstall + cntPop);

                                    showToastMsg(pref.getString(Constants.STRING_236) + " " + newInstallData.getUnitNumber() + pref.getString(Constants.STRING_237));
                                } else {
                                    showToastMsg(pref.getString(Constants.STRING_95));
                                }
                                // The index moves on in both cases, so one refused item never
                                // blocks the rest of the queue.
                                mergeArrayUploadPos++;
                                uploadImages();
                            }

                        } else {
                            // response.message() is the HTTP status text, so it is what the error
                            // log carries for a non-2xx reply.
                            saveError(newInstallData.getUnitNumber(), "UnitNumber : " + newInstallData.getUnitNumber() + "  " + response.message(),
                                    newInstallData.getCampaignId(), Utils.getLoginResponse(context).getData().getUserId(), "AddDisplay", newInstallData.getUnitNumber());

                            showToastMsg(pref.getString(Constants.STRING_95));
                            mergeArrayUploadPos++;
                            uploadImages();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        t.printStackTrace();
                        // A null message skips the substring checks and gets the generic toast.
                        // Only "Timeout" or "Failed to connect" in the message selects STRING_160.
                        if (t.getMessage() != null && (t.getMessage().contains("Timeout") || t.getMessage().contains("Failed to connect"))) {
                            showToastMsg(pref.getString(Constants.STRING_160));
                        } else {
                            showToastMsg(pref.getString(Constants.STRING_95));
                        }


                        saveError(newInstallData.getUnitNumber(), "UnitNumber : " + newInstallData.getUnitNumber() + "  " + t.getMessage(),
                                newInstallData.getCampaignId(), Utils.getLoginResponse(context).getData().getUserId(), "AddDisplay", newInstallData.getUnitNumber());

                        // Advancing after a failure lets the remaining items still be tried in
                        // this pass.
                        mergeArrayUploadPos++;
                        uploadImages();

                    }
                });
            }

        } else {

            // End of the queue. Items added to the database during this pass are still there, so
            // the queue is reloaded from scratch and processed again. The pass stops when both
            // counts are 0, or when the pass changed nothing, so an item that keeps failing waits
            // for the next start.
            pref.putBoolean("issyncon", false);
            // The application instance is used here instead of the context field, so the reload
            // does not depend on this service object.
            DatabaseHelper db = new DatabaseHelper(MyApplication.getAppInstance());
            int cnt = db.fetchNewInstallCount() + db.fetchPopImageCount();
            // Example: five rows at load, two uploaded, three left. 3 differs from 5, so the queue
            // reloads. If all five had failed, 5 equals 5 and the chain ends.
            if (cnt > 0 && cnt != passCount) {
                // getDataFromDatabase also resets the position and appends, so the queue is
                // emptied first.
                mergeArrayUploadPos = 0;
                mergedArray.clear();
                getDataFromDatabase(MyApplication.getAppInstance());
                uploadImages();
            }
            Log.i("Type", "Uploaded");


        }

    }

    /**
     * Writes the bitmap as JPEG at quality 85 to path, replacing whatever was there, and returns a
     * File for that path. Write errors are only printed, so the returned File may hold old or
     * partial data.
     */
    public File compressImage(String path, Bitmap bitmap) {

        File finalFile = new File(path);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //Compress the image
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

        byte[] byte_arr = baos.toByteArray();
        // The base64 copy is used only in the log line below, not in the returned file.
        String encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);

        // Any existing file is deleted first, so the stream below starts from an empty file.
        if (finalFile.exists()) {
            finalFile.delete();
            finalFile = new File(path);
            Log.e("file exist", finalFile + ",Bitmap= " + encodedImage);
        }

        try {
            FileOutputStream fos = new FileOutputStream(finalFile);
            fos.write(byte_arr);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return finalFile;
    }

    /**
     * Sends the fields and parts that uploadImages built for the current photo entry. The
     * callbacks read uploadSubmitInstall, which stays valid because the next entry is built only
     * after this callback calls uploadImages.
     */
    private void uploadSubmitInstallOutbox() {
        requestAPIPostImage.submitInstallerV3(uploadSubmitInstallRequestBody,
                uploadSubmitInstallMultiPartBody).enqueue(new Callback<SubmitInstallResponse>() {
            @Override
            public void onResponse(Call<SubmitInstallResponse> call, Response<SubmitInstallResponse> response) {

                if (response.isSuccessful()) {

                    // A 2xx reply can still refuse the upload; only a true success flag deletes
                    // the rows.
                    if (response.body().isSuccess()) {
                        DatabaseHelper db = new DatabaseHelper(context);
                        // Deletes by unit number, so every queued photo of that unit is removed
                        // together, matching how the entry was grouped.
                        db.deletePopImages(uploadSubmitInstall.get(0).getUnitNumber());
                        Utils.checkErrorArray(uploadSubmitInstall.get(0).getUnitNumber(), context);

                        cntNewInstall = db.fetchNewInstallCount();
                        cntPop = db.fetchPopImageCount();

                        String req = pref.getString(Constants.STRING_161);
                        int detailPos = req.indexOf(")");
                        String DispName = pref.getString(Constants.STRING_170);

                        showToastMsg(DispName + " " + uploadSubmitInstall.get(0).getUnitNumber() + " " + pref.getString(Constants.STRING_161).substring(detailPos + 1));
                        pref.putInt("outbox_badge_count", cntNewInstall + cntPop);

                        Intent intent = new Intent("com.zalrivel.POPTrackerInstallerT.ui.fragment.OutBoxFragment");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        mergeArrayUploadPos++;
                        uploadImages();
                    } else {

                        // The entry's rows stay in the database. The error is saved under the unit
                        // number of the first image.
                        showToastMsg(pref.getString(Constants.STRING_95));

                        saveError(uploadSubmitInstall.get(0).getDisplayID(), response.body().getMsg(),
                                uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(context).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());

                        mergeArrayUploadPos++;
                        uploadImages();
                    }

                } else {
                    showToastMsg(pref.getString(Constants.STRING_95));

                    saveError(uploadSubmitInstall.get(0).getDisplayID(), response.message(),
                            uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(context).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());

                    mergeArrayUploadPos++;
                    uploadImages();
                }
            }

            @Override
            public void onFailure(Call<SubmitInstallResponse> call, Throwable t) {

                // Same toast choice as for new installs: a null message or one without the two
                // phrases gets the generic text.
                if (t.getMessage() != null && (t.getMessage().contains("Timeout") || t.getMessage().contains("Failed to connect"))) {
                    showToastMsg(pref.getString(Constants.STRING_160));
                } else {
                    showToastMsg(pref.getString(Constants.STRING_95));
                }

                saveError(uploadSubmitInstall.get(0).getDisplayID(), t.getMessage(),
                        uploadSubmitInstall.get(0).getCampaignDetailId(), Utils.getLoginResponse(context).getData().getUserId(), "SubmitInstall", uploadSubmitInstall.get(0).getUnitNumber());

                mergeArrayUploadPos++;
                uploadImages();
            }
        });
    }

    /**
     * Uses the application context, and any exception from making or showing the toast is printed
     * and ignored, so a toast never breaks the upload chain.
     */
    private void showToastMsg(String text) {

        try {
            Toast.makeText(MyApplication.getAppInstance(), text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the photo rotated upright, scaled to 800 pixels wide and JPEG-encoded as base64 with
     * no line breaks. Any exception, such as an unreadable file, leaves "" as the result, which
     * uploadImages treats as skipping that image.
     */
    private String getBase64(String imageSource, String uri) {

        String encImage = "";

        // "APP" photos get their angle from Utils.getImageOrientation. Every other source reads
        // the EXIF orientation tag itself.
        if (imageSource.equalsIgnoreCase("APP")) {

            try {

                int rotation = Utils.getImageOrientation(uri);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap bitmap = BitmapFactory.decodeFile(uri);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                double width = rotatedBitmap.getWidth();
                double height = rotatedBitmap.getHeight();
                // Example: a 4000x3000 photo rotated 90° becomes 3000x4000. The ratio is 800/3000
                // ≈ 0.2667 and newHeight is (int)(0.2667×4000) = 1066. Photos narrower than 800
                // pixels are scaled up.
                double ratio = 800 / width;
                int newHeight = (int) (ratio * height);

                Bitmap resizedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 800, newHeight, false);

                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY_UPLOAD, byteArrayBitmapStream);
                byte[] b = byteArrayBitmapStream.toByteArray();
                encImage = Base64.encodeToString(b, Base64.DEFAULT);

            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {

            try {

                File imageFile = new File(uri);
                ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotationAngle = 0;
                // Only the three plain rotations are mapped. Flipped or transposed orientations,
                // and a missing tag, leave the angle at 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAngle = 270;
                        break;
                }

                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                Bitmap bitmap = BitmapFactory.decodeFile(uri);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                double width = rotatedBitmap.getWidth();
                double height = rotatedBitmap.getHeight();
                double ratio = 800 / width;
                int newHeight = (int) (ratio * height);

                Bitmap resizedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 800, newHeight, false);

                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY_UPLOAD, byteArrayBitmapStream);
                byte[] b = byteArrayBitmapStream.toByteArray();
                encImage = Base64.encodeToString(b, Base64.DEFAULT);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        // Base64.DEFAULT breaks its output into lines, and removing the "\n" characters gives one
        // continuous string for the request.
        return encImage.replace("\n", "");
    }

    /**
     * Keeps one stored error per unit number, then writes a description with device details to a
     * local file when storage permission is granted and posts it to the server. Everything runs
     * inside one try, so an exception here only prints and never stops the caller's chain.
     */
    private void saveError(String displayid, String msg, String campaignDetailId, int userId, String type, String unitNo) {
        try {

            if (errorHandleArrayList.size() > 0) {

                boolean found = false;
                // Matching ignores case and replaces every matching entry. Only when nothing
                // matches is a new pair appended.
                for (int i = 0; i < errorHandleArrayList.size(); i++) {

                    if (errorHandleArrayList.get(i).getStrUnitId().equalsIgnoreCase(unitNo)) {
                        errorHandleArrayList.set(i, new ErrorHandle(unitNo, msg));
                        found = true;
                    }

                }
                if (!found) {
                    errorHandleArrayList.add(new ErrorHandle(unitNo, msg));
                }

            } else {
                errorHandleArrayList.add(new ErrorHandle(unitNo, msg));
            }

            Gson gson = new Gson();
            String strErrorArray = gson.toJson(errorHandleArrayList);

            // Persists the updated list, so the flags set by getDataFromDatabase can reflect
            // failures from this pass.
            pref.putString("erroreArray", strErrorArray);

            String nL = "\n";
            String strRelease = "VERSION.RELEASE : " + Build.VERSION.RELEASE;
            String strSDK = "VERSION.SDK.NUMBER : " + Build.VERSION.SDK_INT;
            String strBrand = "BRAND : " + Build.BRAND;
            String strCPU_ABI = "CPU_ABI : " + Build.CPU_ABI;
            String strDISPLAY = "DISPLAY : " + Build.DISPLAY;
            String strHARDWARE = "HARDWARE : " + Build.HARDWARE;
            String strMANUFACTURER = "MANUFACTURER : " + Build.MANUFACTURER;
            String strMODEL = "MODEL : " + Build.MODEL;
            String strPRODUCT = "PRODUCT : " + Build.PRODUCT;
            String strTIME = "TIME : " + Build.TIME;
            String strUser = "USER : " + Build.USER;

            String deviceInfo = strRelease + nL + strSDK + nL + strBrand + nL + strCPU_ABI + nL + strDISPLAY + nL
                    + strHARDWARE + nL + strMANUFACTURER + nL + strMODEL + nL + strPRODUCT + nL + strTIME + nL + strUser;


            ErrorRequest errorRequest = new ErrorRequest();
            errorRequest.setCampaignDetailId(campaignDetailId);
            errorRequest.setUserId(userId);
            errorRequest.setDescription(msg + "\n\n" + deviceInfo);

            // Only photo uploads send a display ID. For new installs the displayid argument is
            // replaced by an empty string.
            if (type.equalsIgnoreCase("SubmitInstall")) {
                errorRequest.setDisplayId(displayid);
            } else {
                errorRequest.setDisplayId("");
            }

            String log = type + "\n" + new Gson().toJson(errorRequest);

            if (isWriteStoragePermissionGranted())
                Utils.writeFileOnInternalStorage(log);

            Log.e("Constraints", "saveError: " + log);

            // The reply is not used beyond logging a failure message, so a failed error post
            // changes nothing in the queue.
            requestAPI.sendErrorLog(errorRequest).enqueue(new Callback<com.google.android.gms.common.api.Response>() {
                @Override
                public void onResponse(Call<com.google.android.gms.common.api.Response> call, Response<com.google.android.gms.common.api.Response> response) {

                    response.isSuccessful();
                }

                @Override
                public void onFailure(Call<com.google.android.gms.common.api.Response> call, Throwable t) {

                    Log.e("sendError", String.valueOf(t.getMessage()));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Splits the images of the first outbox entry into one outbox entry per unit number
    private ArrayList<SubmitInstallOutbox> groupDataIntoHashMap(ArrayList<SubmitInstallOutbox> outboxList) {

        // The map is filled but the method's result comes only from uniqueList.
        Map<String, ArrayList<SubmitInstallOutbox>> groupedHashMap = new LinkedHashMap<String, ArrayList<SubmitInstallOutbox>>();

        ArrayList<SubmitInstallOutbox> uniqueList = new ArrayList<>();
        String previousUnitNumber = "";
        // Example with units A, A, B, A: i=0 collects indices 0, 1 and 3 for A; i=1 is skipped as
        // a repeat; i=2 collects B; i=3 follows B, so A is collected again. Whether that second A
        // group is dropped depends on SubmitInstallOutbox equality, through contains and the
        // LinkedHashSet.
        for (int i = 0; i < outboxList.get(0).getImages().size(); i++) {
            String unitNumber = outboxList.get(0).getImages().get(i).getUnitNumber();
            if (!unitNumber.equals(previousUnitNumber)) {

                ArrayList<SubmitInstallRequest> tempList = new ArrayList<>();

                SubmitInstallOutbox unitOutbox = new SubmitInstallOutbox();
                boolean flag = false;
                for (int j = 0; j < outboxList.get(0).getImages().size(); j++) {
                    if (unitNumber.equals(outboxList.get(0).getImages().get(j).getUnitNumber())) {

                        tempList.add(outboxList.get(0).getImages().get(j));
                        flag = true;
                    }
                }

                if (flag) {
                    // The unit's install type and submit date come from its first image at index
                    // i.
                    unitOutbox.setUnitNumber(outboxList.get(0).getImages().get(i).getUnitNumber());
                    unitOutbox.setInstallType(outboxList.get(0).getImages().get(i).getInstallType());
                    unitOutbox.setSubmitDate(outboxList.get(0).getImages().get(i).getSubmitDate());
                    unitOutbox.setImages(tempList);

                    if (!uniqueList.contains(unitOutbox)) {
                        uniqueList.add(unitOutbox);
                    }
                    previousUnitNumber = unitNumber;
                }

                if (uniqueList.size() > 0) {
                    groupedHashMap.put(unitNumber, uniqueList);
                }

            }

        }

        // The set removes equal entries while keeping their first-seen order.
        LinkedHashSet<SubmitInstallOutbox> hashSet = new LinkedHashSet<>(uniqueList);
        return new ArrayList<>(hashSet);
    }

    /**
     * Decides whether saveError also writes its log to a file. From API 23 it reads the runtime
     * grant for WRITE_EXTERNAL_STORAGE, and it does not ask for that permission.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Constraints", "Permission is granted2");
                return true;
            } else {
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Constraints", "Permission is granted2");
            return true;
        }
    }

}
