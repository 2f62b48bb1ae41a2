/*
 * Settings screen with entries to clear the outbox, open diagnostics, change the profile photo and
 * log out, plus a version line that includes the value stored under "loginpin". When the view is
 * created it fills labels from stored strings and loads the user's avatar as a circle, falling
 * back to the default profile image if that load fails. onViewClicked handles each tap. Clearing
 * the outbox copies the POP folder into the outbox folder when writing is allowed, then deletes
 * database rows and resets the badge and sync entries in preferences. Diagnostics and profile push
 * new fragments through mFragmentNavigation, and logout, after confirmation, clears preferences
 * and restarts at the login screen.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.ui.activity.LoginActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.tv_outbox)
    DTextView tv_outbox;
    @BindView(R.id.text_logout)
    DTextView text_logout;
    @BindView(R.id.text_profilephoto)
    DTextView text_profilephoto;
    @BindView(R.id.text_diagnostics)
    DTextView txtDiagnostics;
    @BindView(R.id.llClearOutbox)
    LinearLayout llClearOutbox;
    @BindView(R.id.llLogout)
    LinearLayout llLogout;
    @BindView(R.id.llProfile)
    LinearLayout llProfile;
    @BindView(R.id.txtVersionInfo)
    DTextView txtVersionInfo;
    Unbinder unbinder;
    @BindView(R.id.llDiagnostics)
    LinearLayout llDiagnostics;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setings, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        txtTitle.setText(pref.getString(Constants.STRING_105));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        tv_outbox.setText(pref.getString(Constants.STRING_175));
        text_profilephoto.setText(pref.getString(Constants.STRING_173));
        txtDiagnostics.setText(pref.getString(Constants.STRING_176));
        text_logout.setText(pref.getString(Constants.STRING_174));

        try {
            // If the package lookup throws, the version line keeps its layout text and the rest of
            // setup still runs.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            // With version name 1.2 and version code 12, the text reads "<label>: 1.2   <label>:
            // 12   <label>: <loginpin value>", with three spaces between the parts.
            txtVersionInfo.setText(pref.getString(Constants.STRING_177) + ": " + version + "   " + pref.getString(Constants.STRING_210) + ": " + verCode + "   " + pref.getString(Constants.STRING_211) + ": " + pref.getString("loginpin"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Closed by either of the Glide callbacks below.
        showProgressDialog();

        // Glide.with(this) ties this request to the fragment's lifecycle, while the fallback load
        // in the failure callback is tied to the activity.
        Glide.with(this).load(getImagePath().replace("http://", "https://"))
                .apply(RequestOptions.circleCropTransform()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                dismissProgressDialog();

                imgProfile.post(() -> Glide.with(getActivity())
                        .load(Utils.getLoginResponse(getActivity()).getData().getDefaultProfile().replace("http://", "https://"))
                        .apply(RequestOptions.circleCropTransform())
                        .into(imgProfile));

                // Unlike the profile image screen, a failure here shows no toast; returning false
                // still leaves the failure to Glide's normal handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                dismissProgressDialog();
                return false;
            }
        }).into(imgProfile);

        return rootView;
    }

    /**
     * Returns the default profile URL only when the avatar is null; an empty avatar string is
     * returned as it is.
     */
    private String getImagePath() {
        if (Utils.getLoginResponse(getActivity()).getData().getUserAvatar() == null){
            return Utils.getLoginResponse(getActivity()).getData().getDefaultProfile();
        }else {
            return Utils.getLoginResponse(getActivity()).getData().getUserAvatar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.llClearOutbox, R.id.llDiagnostics ,R.id.llLogout, R.id.llProfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llClearOutbox:

                // Without write permission the copy is skipped and permission is requested
                // instead; the database clearing below runs in either case.
                if (checkPermissionForWriteExternalStorage()) {
                    Utils.copyFileOrDirectory(Constants.POP_FOLDER_PATH, Constants.OUTBOX_FOLDER_PATH);
                } else {
                    requestPermissionForWriteExternalStorage();
                }

                DatabaseHelper helper = new DatabaseHelper(getActivity());
                int newInstallCount = helper.fetchNewInstallCount();
                int popImageCount = helper.fetchPopImageCount();

                // With 3 install rows and 2 image rows the sum is 5, so the rows are deleted; with
                // 0 and 0 the nothing-to-clear dialog is shown instead.
                if (newInstallCount + popImageCount > 0) {
                    helper.deleteAll();
                    // The counts are read again after deleteAll instead of being set to zero, so
                    // the badge shows what is really left; the success dialog appears only when
                    // both reach zero, and otherwise no message is shown.
                    newInstallCount = helper.fetchNewInstallCount();
                    popImageCount = helper.fetchPopImageCount();
                    int newBadgeCount = newInstallCount + popImageCount;
                    pref.putInt("outbox_badge_count", newBadgeCount);
                    // The "erroreArray" entry and the "issyncon" flag are reset together with the
                    // badge count.
                    pref.remove("erroreArray");
                    pref.putBoolean("issyncon", false);
                    if (newBadgeCount == 0) {
                        Utils.showSingleDialog(getActivity(), getActivity().getResources().getString(R.string.app_name), pref.getString(Constants.STRING_180));
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), getActivity().getResources().getString(R.string.app_name), pref.getString(Constants.STRING_181));
                }
                break;
            case R.id.llLogout:
                // setCancelable(false) means the dialog can only be closed with one of its two
                // buttons.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(pref.getString(Constants.STRING_174)).setMessage(pref.getString(Constants.STRING_179))
                        .setCancelable(false)
                        .setNegativeButton(pref.getString(Constants.STRING_143), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(pref.getString(Constants.STRING_144), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Preferences are cleared before the login screen starts, and the
                                // two static day constants are set back to 7, because static
                                // fields keep their values for the life of the process.
                                pref.clear();
                                Constants.DAY_GLAMOUR = 7;
                                Constants.DAY_HISTORY = 7;
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                // finishAffinity closes this activity and those below it in the
                                // task with the same affinity, so pressing back on the login
                                // screen cannot return to the signed-in screens.
                                getActivity().finishAffinity();
                            }
                        }).create();

                dialog.show();
                // The button colours are set after show(), because getButton returns null until
                // the dialog has been shown.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.llDiagnostics:
                // Without a navigation host the tap does nothing.
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(DiagnosticsInfoFragment.newInstance());
                }
                break;
            case R.id.llProfile:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(SProfileImageFragment.newInstance());
                }

                break;
        }
    }

}
