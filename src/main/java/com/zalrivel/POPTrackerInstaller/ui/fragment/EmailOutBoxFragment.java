/*
 * Collects the app's local data and uploads it to the server in two chained requests. On view
 * creation it zips the app's DCIM image folder into a zip on external storage. Once write
 * permission is granted, it copies the POPTInstaller database into the cache directory, zips that
 * copy, unpacks it into the outbox folder and uploads the zip. The image zip is uploaded only
 * after the database upload succeeds. A progress dialog opened before the first request stays up
 * until the second one finishes or either request fails.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.ResponseSaveDiagnostic;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.utils.ZipManager;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are filled by EmailOutBoxFragment_ViewBinding through ButterKnife.bind. pref,
 * requestAPI, REQUEST_WRITE_STORAGE and the permission and progress-dialog helpers are not
 * declared here and come from BaseFragment.
 */
public class EmailOutBoxFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    ImageView imgBack;
    DTextView txtMenuOne;
    DTextView txtTitle;
    DTextView txtMenu;
    RelativeLayout llTitle;
    Toolbar toolbar;
    FrameLayout toolbarContainer;
    DTextView title;
    String inputPath;

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static Fragment newInstance() {
        Bundle b = new Bundle();
        Fragment fragment = new EmailOutBoxFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_email_outbox_data, container, false);
        // Binding must come before setToolBar, which writes to the bound views.
        unbinder = ButterKnife.bind(this, v);

        setToolBar();
        inputPath = "/data/data/" + getActivity().getPackageName() + "/databases/POPTInstaller.db";
        // The image zip is built here whatever the permission state. After a later grant it is
        // built again in onRequestPermissionsResult.
        createDirectoryToTakeOutboxImgBackup();
        if (checkPermissionForWriteExternalStorage()) {
            // Only reached when permission is already granted; after requesting it, the grant in
            // onRequestPermissionsResult starts the backup and the export.
            extractDBFile();
        } else {
            requestPermissionForWriteExternalStorage();
        }


        return v;
    }

    /**
     * Zips everything under the DCIM subfolder named after the app into
     * POPTInstallerOutboxImage.zip, inside the POPTInstallerOutBoxImage folder on external
     * storage, creating that folder first. An existing zip of that name is overwritten, because
     * FileOutputStream truncates it.
     */
    private void createDirectoryToTakeOutboxImgBackup() {
        String outboxImgBackPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + getString(R.string.app_name)).getPath();
        File folder = new File(Environment.getExternalStorageDirectory(), "POPTInstallerOutBoxImage");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        getOutputZipFile("POPTInstallerOutboxImage.zip");

        zipFileAtPath(outboxImgBackPath, folder.getPath() + File.separator + "POPTInstallerOutboxImage.zip");

    }

    /**
     * Returns the path of name inside the POPTInstallerOutBoxImage folder, creating the folder if
     * needed. It returns null only when the folder is absent and cannot be created, and it does
     * not create the file itself.
     */
    public File getOutputZipFile(String name) {

        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "POPTInstallerOutBoxImage");
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null;
            }
        }

        return new File(folder.getPath() + File.separator + name);
    }

    /**
     * Writes sourcePath into a new zip at toLocation. A directory is walked recursively, while a
     * single file becomes one entry named after its last path segment. Any exception is printed
     * and turns the result into false.
     */
    public boolean zipFileAtPath(String sourcePath, String toLocation) {
        final int BUFFER = 2048;
        File sourceFile = new File(sourcePath);
        try {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(toLocation);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            if (sourceFile.isDirectory()) {
                // Passing the parent's path length keeps the source folder's own name in each
                // entry. For a source /x/DCIM/App, the parent /x/DCIM has length 7, so
                // /x/DCIM/App/a.jpg is stored as /App/a.jpg.
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte[] data = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(getLastPathComponent(sourcePath));
                entry.setTime(sourceFile.lastModified()); // to keep modification time after unzipping
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
            // Closing the ZipOutputStream finishes the archive and also closes the wrapped file
            // stream.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Adds each file below folder as an entry, named by cutting basePathLength characters off its
     * full path. Subfolders are recursed into with the same length, so nested files keep their
     * folder names, and empty subfolders add no entry.
     */
    private void zipSubFolder(ZipOutputStream out, File folder,
                              int basePathLength) throws IOException {

        final int BUFFER = 2048;

        File[] fileList = folder.listFiles();
        BufferedInputStream origin = null;
        for (File file : fileList) {
            if (file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                byte[] data = new byte[BUFFER];
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath
                        .substring(basePathLength);

                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(relativePath);
                entry.setTime(file.lastModified()); // to keep modification time after unzipping
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
        }
    }

    /**
     * Takes the text after the last '/', so a/b/c.db gives c.db. split drops trailing empty
     * strings, so dir/ gives dir, and a path made only of slashes gives no segments and hence the
     * empty string.
     */
    public String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        if (segments.length == 0)
            return "";
        return segments[segments.length - 1];
    }

    /**
     * Toolbar labels come from pref lookups by Constants keys, not from Android string resources.
     * The back arrow is made visible, and its click is handled in onViewClicked.
     */
    private void setToolBar() {
        imgBack.setVisibility(View.VISIBLE);
        txtTitle.setText(pref.getString(Constants.STRING_253));
        txtMenu.setText(pref.getString(Constants.STRING_184));
        title.setText(pref.getString(Constants.STRING_201));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. On denial nothing further happens, and there is
        // no export or upload.
        if (requestCode == REQUEST_WRITE_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Repeats the image zip from onCreateView, now with write permission, then starts the
            // database export and the upload chain.
            createDirectoryToTakeOutboxImgBackup();
            extractDBFile();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. Upload callbacks still pending after this can run while the
        // fragment is detached.
        unbinder.unbind();
    }

    /**
     * The binding wires only the back image to this handler, so any other id falls through the
     * switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                getActivity().onBackPressed();
                break;
        }
    }


    /**
     * Order matters here. exportDatabase must write the cache copy POPTInstallerBackup.db before
     * it is zipped into POPT_database.zip, and that zip must exist before unzipAndSendDatabase
     * unpacks and uploads it. An IOException from zipping is caught here, and then nothing is
     * uploaded.
     */
    private void extractDBFile() {
        String DB_NAME = "POPTInstaller.db";
        exportDatabase(DB_NAME);
        String localPath = getActivity().getCacheDir().getPath();
        String srcPath = localPath + "/" + "POPTInstallerBackup.db";
        String desPath = localPath + "/" + "POPT_database" + ".zip";
        try {
            String[] files = {srcPath};

            ZipManager zipManager = new ZipManager();
            zipManager.zip(files, desPath);

            unzipAndSendDatabase(localPath, "POPT_database.zip", Constants.OUTBOX_FOLDER_PATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the named database file byte for byte into the cache directory as
     * POPTInstallerBackup.db, replacing any earlier copy. It does nothing if the cache directory
     * is not writable or the database does not exist, and any exception is only printed.
     */
    public void exportDatabase(String databaseName) {
        try {
            File dbFile = getActivity().getDatabasePath(databaseName);

            File exportDir = getActivity().getCacheDir();
            File file = new File(exportDir, "POPTInstallerBackup.db");

            if (exportDir.canWrite()) {
                if (dbFile.exists()) {
                    FileChannel src = new FileInputStream(dbFile).getChannel();
                    FileChannel dst = new FileOutputStream(file).getChannel();
                    // A single transferFrom call, writing from position 0 of the destination, with
                    // the source's full size as the count.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unpacks the zip into outboxFolderPath, then uploads the zip itself rather than the unpacked
     * files. The file sent is cache/POPT_database.zip whatever zipName is.
     */
    private void unzipAndSendDatabase(String localPath, String zipName, String outboxFolderPath) {
        ZipManager zipManager = new ZipManager();
        zipManager.unzip(localPath + File.separator + zipName, outboxFolderPath);
        File db = new File(getActivity().getCacheDir().getAbsolutePath(), "POPT_database.zip");
        callAPI(db);
    }

    /**
     * Opens the progress dialog that spans both uploads. It is closed here only on failure or an
     * unsuccessful status, and otherwise by the callback in callImageFile.
     */
    private void callAPI(File file) {
        showProgressDialog();

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The form part's field name is application/zip, and its file name is the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("application/zip", file.getName(), requestFile);
        // The user id is sent as a second part, read from the saved login response.
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(Utils.getLoginResponse(getActivity()).getData().getUserId()));

        Call<ResponseSaveDiagnostic> call = requestAPI.EmailOutbox(body, userId);

        // enqueue runs the request off the main thread, and Retrofit delivers these callbacks on
        // the main thread on Android, so they may touch the UI.
        call.enqueue(new Callback<ResponseSaveDiagnostic>() {
            @Override
            public void onResponse(Call<ResponseSaveDiagnostic> call, Response<ResponseSaveDiagnostic> response) {
                // A successful HTTP status chains the image upload, and the dialog is left open
                // for it.
                if (response.isSuccessful()) {
                    Log.i("EmailOUtBox", "onResponse: " + response.body());
                    callImageFile();
                } else {
                    dismissProgressDialog();
                    // Shows an error dialog with pref texts. onFailure, by contrast, only closes
                    // the progress dialog without telling the user.
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(Call<ResponseSaveDiagnostic> call, Throwable t) {
                t.printStackTrace();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Uploads the image zip built by createDirectoryToTakeOutboxImgBackup, rebuilding its path
     * from the same folder and file names. A change to either name there needs the same change
     * here.
     */
    private void callImageFile() {
        File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "POPTInstallerOutBoxImage" + File.separator + "POPTInstallerOutboxImage.zip");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);

        MultipartBody.Part body = MultipartBody.Part.createFormData("application/zip", imgFile.getName(), requestFile);
        // Runs from the first upload's answer, which may come after the screen was left.
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(Utils.getLoginResponse(MyApplication.getAppInstance()).getData().getUserId()));
        Call<ResponseSaveDiagnostic> call = requestAPI.EmailOutbox(body, userId);
        call.enqueue(new Callback<ResponseSaveDiagnostic>() {
            @Override
            public void onResponse(Call<ResponseSaveDiagnostic> call, Response<ResponseSaveDiagnostic> response) {
                // This is the last step of the chain, so the progress dialog closes on every
                // outcome of this request.
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    Log.i("EmailOutBox", "onResponse: Uploaded imageFile " + response.body());

                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(Call<ResponseSaveDiagnostic> call, Throwable t) {
                t.printStackTrace();
                dismissProgressDialog();
            }
        });

    }
}
