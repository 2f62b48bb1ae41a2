/*
 * Shows the logged-in user's avatar, name and media installer group, all read from the stored
 * login response, with a continue button that opens the main tabs. onCreate binds the views first,
 * then sets the button label from preferences and starts the image load. A progress dialog is
 * shown before the Glide request and closed by whichever listener callback fires.
 */
package com.zalrivel.POPTrackerInstaller.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DButton;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.txtUserName)
    DTextView txtUserName;
    @BindView(R.id.txtMediaGroupName)
    DTextView txtMediaGroupName;
    @BindView(R.id.btnContinue)
    DButton btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Binding must come before setLabels and setUserInfo, which both use the bound fields.
        ButterKnife.bind(this);
        setLabels();
        setUserInfo();
    }

    private void setLabels() {
        btnContinue.setText(pref.getString(Constants.STRING_96));
    }

    private void setUserInfo() {
        // Both onLoadFailed and onResourceReady dismiss this dialog, so it closes whether or not
        // the image loads.
        showDialog();
        Glide.with(this).load(getImagePath()).apply(RequestOptions.circleCropTransform())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        dismissDialog();
                        // fall back to the default profile image, posted: Glide starts no load from its
                        // own callback
                        imgProfile.post(() -> Glide.with(getActivity()).load(Utils.getLoginResponse(getActivity()).getData().getDefaultProfile())
                                .apply(RequestOptions.circleCropTransform()).into(imgProfile));
                        // Returning false lets Glide still deliver the failure to the target; the
                        // posted fallback load then replaces whatever the target shows.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissDialog();
                        // Returning false lets Glide set the drawable on imgProfile itself.
                        return false;
                    }
                })
                .into(imgProfile);
        txtUserName.setText(Utils.getLoginResponse(getActivity()).getData().getUserName());
        txtMediaGroupName.setText(Utils.getLoginResponse(getActivity()).getData().getMediaInstallerGroupName());
    }

    /**
     * Returns the avatar when it is non-null and the default profile image otherwise. When the
     * avatar is null and that load fails, the failure path requests the same default image again.
     */
    private String getImagePath() {
        if (Utils.getLoginResponse(getActivity()).getData().getUserAvatar() == null) {
            return Utils.getLoginResponse(getActivity()).getData().getDefaultProfile();
        } else {
            return Utils.getLoginResponse(getActivity()).getData().getUserAvatar();
        }
    }

    @OnClick(R.id.btnContinue)
    public void onViewClicked() {
        Intent intent=new Intent(getActivity(),MainTabActivity.class);
        startActivity(intent);
        // finishAffinity clears this screen and those below it, so Back from the main tabs does
        // not return here.
        finishAffinity();
    }
}
