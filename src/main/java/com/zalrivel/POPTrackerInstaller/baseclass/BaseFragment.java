/*
 * Gives each fragment of the main tabs its shared tools. onAttach builds the preferences and the
 * server API and picks up the host's FragmentNavigation. The rest show a reusable progress dialog,
 * toasts and the host's no-internet alert, hide the keyboard, and start the camera, gallery and
 * storage-permission requests. Those requests are made from the fragment, so their results come
 * back to the fragment's own onActivityResult or onRequestPermissionsResult under the codes below.
 * mFileUri holds a picked photo's Uri for subclasses, and initState clears it.
 */
package com.zalrivel.POPTrackerInstaller.baseclass;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zalrivel.POPTrackerInstaller.retrofit.ApiClient;
import com.zalrivel.POPTrackerInstaller.retrofit.RequestAPI;
import com.zalrivel.POPTrackerInstaller.utils.PathUtil;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

/**
 * What every screen of the main tabs shares: the preferences, the server API, the navigation of
 * its tab, the progress dialog, the camera and gallery, and the storage permission.
 */
public class BaseFragment extends Fragment {

    /**
     * The request codes whose results the screens read in onActivityResult.
     */
    public static final int REQUEST_TAKE_PICTURE = 103;
    public static final int REQUEST_OPEN_GALLERY = 104;
    public static final int REQUEST_WRITE_STORAGE = 105;

    /**
     * Opens a screen on top of the current one, in the same tab.
     */
    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);
    }

    public Preferences pref;
    public RequestAPI requestAPI;
    /**
     * Null when the host activity does not implement FragmentNavigation, so it must be checked
     * before a screen is pushed.
     */
    public FragmentNavigation mFragmentNavigation;
    public Uri mFileUri;
    private ProgressDialog progressDialog;

    /**
     * Runs before any view exists, so pref and requestAPI are ready by onCreate and onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pref = new Preferences(context);
        requestAPI = ApiClient.getClient().create(RequestAPI.class);
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    public void showProgressDialog() {
        // With no host, or a host that is finishing, there is nothing to show the dialog in, so
        // the call does nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is bound to the activity present at the first call and reused after that.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only a host that is a BaseActivity shows the alert; any other host gets nothing.
     */
    public void showNoInternetDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showNoInternetDialog();
        }
    }

    public void showToast(String message, boolean isLong) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public void hideKeyboard() {
        Activity activity = getActivity();
        // With no host or no focused view there is no keyboard window to close, so nothing
        // happens.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Forgets the photo of an earlier pick before a new one.
     */
    public void initState() {
        mFileUri = null;
    }

    /**
     * The camera writes its photo to the file that PathUtil.getLastUsedCameraFile() names; the
     * result comes back with REQUEST_TAKE_PICTURE.
     */
    public void takePicture() {
        Context context = getActivity();
        // The Uri comes from a FileProvider whose authority is the package name plus
        // ".fileprovider", which must match the provider declared for the app. The read and write
        // grant flags let the camera app write the photo through it.
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", PathUtil.createCameraFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started from the fragment, so the result reaches this fragment's onActivityResult with
        // REQUEST_TAKE_PICTURE.
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * The picked image comes back with REQUEST_OPEN_GALLERY.
     */
    public void openGallery() {
        // ACTION_PICK on the external images collection, limited to image types, lets the user
        // choose one existing photo.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_GALLERY);
    }

    public boolean checkPermissionForWriteExternalStorage() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForWriteExternalStorage() {
        // Asked through the fragment, so the answer comes to its onRequestPermissionsResult with
        // REQUEST_WRITE_STORAGE.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
    }

    @Override
    public void onDestroyView() {
        // Closed before the view is torn down, so the dialog does not outlast the screen.
        dismissProgressDialog();
        super.onDestroyView();
    }
}
