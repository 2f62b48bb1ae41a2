/*
 * Gives each screen the shared tools it builds on. onCreate makes the preferences and the server
 * API before a subclass runs its own setup. The other methods show and hide one reusable progress
 * dialog, a connection-lost alert and toasts. onDestroy closes the progress dialog before the
 * activity goes, so a subclass that overrides it must still call super.
 */
package com.zalrivel.POPTrackerInstaller.baseclass;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.retrofit.ApiClient;
import com.zalrivel.POPTrackerInstaller.retrofit.RequestAPI;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.utils.Utils;

/**
 * What every screen shares: the preferences, the server API, the progress dialog and the
 * connection checks.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it stays null until a subclass has called super.onCreate; the same holds
     * for requestAPI.
     */
    public Preferences pref;
    public RequestAPI requestAPI;
    /**
     * Made on the first showDialog and reused after that, so every later call shows the same
     * dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new Preferences(this);
        requestAPI = ApiClient.getClient().create(RequestAPI.class);
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        // A closing activity gets no dialog, and a dialog that is already up is not shown a second
        // time.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean checkConnection() {
        return Utils.checkConnection(this);
    }

    /**
     * Shown before the login too, so its texts are the app's own, not the server's labels.
     */
    public void showNoInternetDialog() {
        // A finishing activity has no window the alert could stay in, so the call does nothing.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_no_internet)
                .setMessage(R.string.msg_no_internet)
                .setCancelable(false)
                .setPositiveButton(R.string.hint_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public void showToast(String message, boolean isLong) {
        Toast.makeText(this, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog is not left attached to a window that is
        // going away.
        dismissDialog();
        super.onDestroy();
    }
}
