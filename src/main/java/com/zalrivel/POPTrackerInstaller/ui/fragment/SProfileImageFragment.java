/*
 * Shows the signed-in user's profile picture as a circle and lets them replace it with a cropped
 * photo that is uploaded as a Base64 string. When the view is created, the avatar URL from the
 * stored login response is loaded with Glide, and the default profile image is loaded instead if
 * that fails. Tapping the picture checks storage and camera permissions, asking for them first if
 * needed, and then opens the cropper. Its result comes back to onActivityResult, which previews
 * the crop, keeps its Base64 form in imgBase64Image and shows the save menu. Tapping save sends
 * the image through requestAPI and, on success, writes the returned avatar fields back into the
 * saved login response.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.LoginResponse;
import com.zalrivel.POPTrackerInstaller.pojo.UpdateProfileImageRequest;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SProfileImageFragment extends BaseFragment {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    public static final int PERMISSION_ALL = 5;
    /**
     * Both permissions must be held before the cropper opens, and onRequestPermissionsResult reads
     * the grant results in this order: index 0 for storage, index 1 for camera.
     */
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    Unbinder unbinder;
    /**
     * Base64 text of the last crop whose preview loaded; an empty string means there is nothing to
     * upload, and a save tap then does nothing.
     */
    private String imgBase64Image= "";

    /**
     * Takes no arguments, so the fragment carries no Bundle state; everything it shows is read
     * from the stored login response.
     */
    public static SProfileImageFragment newInstance() {
        SProfileImageFragment fragment = new SProfileImageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profileimage, container, false);
        // Binding must come before the setText calls below, because the view fields stay null
        // until ButterKnife fills them; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        txtTitle.setText(pref.getString(Constants.STRING_173));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
        // Reset so that a recreated view never offers to upload a crop picked earlier; together
        // with hiding txtMenu, the save action stays unavailable until a new crop previews.
        imgBase64Image = "";
        txtMenu.setVisibility(View.GONE);

        // The dialog is closed by whichever Glide callback fires, on success or on failure.
        showProgressDialog();

        Glide.with(getActivity()).load(getImagePath().replace("http://", "https://"))
                .apply(RequestOptions.circleCropTransform()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                dismissProgressDialog();

                // The fallback load is posted to the view's queue instead of being started inside
                // this callback, so the new request into the same ImageView begins only after the
                // current callback has returned.
                imgProfile.post(() -> Glide.with(getActivity())
                        .load(Utils.getLoginResponse(getActivity()).getData().getDefaultProfile().replace("http://", "https://"))
                        .apply(RequestOptions.circleCropTransform())
                        .into(imgProfile));

                showToast(e.getMessage(), true);

                // Returning false leaves the failure to Glide's normal handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                dismissProgressDialog();
                // Returning false lets Glide put the drawable into imgProfile itself.
                return false;
            }
        }).into(imgProfile);

        return rootView;
    }

    /**
     * Prefers the user's own avatar and falls back to the default profile URL only when the avatar
     * is null; an empty avatar string is returned as it is.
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
        // After this the bound view fields are null, so replies that arrive later must check
        // getView() before touching views, as the upload success path does.
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack, R.id.imgProfile, R.id.txtMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                getActivity().onBackPressed();
                break;
            case R.id.imgProfile:
                // With both permissions already held the cropper opens at once; otherwise the flow
                // continues in onRequestPermissionsResult.
                if (Utils.hasPermissions(getActivity(), PERMISSIONS)) {
                    pickImage();
                } else {
                    requestPermissions(PERMISSIONS, PERMISSION_ALL);
                }
                break;
            case R.id.txtMenu:

                // Offline, a tap shows the no-internet dialog; online, a tap with no crop pending
                // does nothing.
                if (Utils.checkConnection(getActivity())) {
                    if (!imgBase64Image.isEmpty()) {
                        showProgressDialog();

                        UpdateProfileImageRequest profileImageRequest = new UpdateProfileImageRequest();
                        profileImageRequest.setUserId(Utils.getLoginResponse(getActivity()).getData().getUserId());
                        profileImageRequest.setUserAvatar(imgBase64Image);
                        requestAPI.updateUserProfileImage(profileImageRequest).enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                dismissProgressDialog();
                                // An unsuccessful HTTP status and a body that reports failure both
                                // show the same error dialog that onFailure shows for a network
                                // error.
                                if (response.isSuccessful()) {
                                    if (response.body().isSuccess()) {
                                        // Only the avatar fields of the stored login response are
                                        // changed; it is then written back as JSON so later reads
                                        // see the new image, even when the screen was left.
                                        LoginResponse loginResponse = Utils.getLoginResponse(MyApplication.getAppInstance());
                                        // If no login response is stored, the upload's result is
                                        // not recorded and no dialog appears.
                                        if (loginResponse != null) {
                                            loginResponse.getData().setUserAvatar(response.body().getData().getUserAvatar());
                                            loginResponse.getData().setDefaultProfile(response.body().getData().getDefaultProfile());

                                            String resp = new Gson().toJson(loginResponse);
                                            pref.putString(Constants.LOGIN_RESPONSE, resp);

                                            // The view may be gone by the time the reply arrives,
                                            // so txtMenu is hidden only while the view still
                                            // exists.
                                            if (getView() != null) {
                                                txtMenu.setVisibility(View.GONE);
                                            }
                                            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_229), pref.getString(Constants.STRING_230));
                                        }
                                    } else {
                                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                                    }
                                } else {
                                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                dismissProgressDialog();
                                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                            }
                        });
                    }
                } else {
                    showNoInternetDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * The tapped entry is matched by comparing its label with the stored strings, not by its
     * position in the list.
     */
    private void selectImage() {
        initState();
        final CharSequence[] items = {pref.getString(Constants.STRING_239), pref.getString(Constants.STRING_240), pref.getString(Constants.STRING_102)};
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cropper's request code is handled here; any other result reaches only the
        // superclass.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {

                final Uri resultUri = result.getUri();

                // The crop is previewed first, and only a preview that loads leads to encoding and
                // to showing the save action, so a crop that cannot be displayed is never
                // uploaded.
                Glide.with(getActivity()).load(resultUri.toString().replace("http://", "https://")).apply(RequestOptions.circleCropTransform()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        imgProfile.post(() -> Glide.with(getActivity())
                                .load(Utils.getLoginResponse(getActivity()).getData().getDefaultProfile().replace("http://", "https://"))
                                .apply(RequestOptions.circleCropTransform())
                                .into(imgProfile));

                        showToast(e.getMessage(), true);

                        // On failure the save action is hidden and any earlier Base64 text is
                        // dropped, so a later save tap does nothing.
                        txtMenu.setVisibility(View.GONE);
                        imgBase64Image = "";
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        txtMenu.setVisibility(View.VISIBLE);
                        // The encoding reads the local file path of the Uri that the cropper
                        // returned.
                        imgBase64Image = Utils.convertToBase64(getActivity(), resultUri.getPath());
                        // The save action gets a different stored label from the one onCreateView
                        // gave it.
                        txtMenu.setText(pref.getString(Constants.STRING_137));
                        return false;
                    }
                }).into(imgProfile);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is told to the user, as a failed preview is.
                Exception error = result.getError();
                showToast(error.getMessage(), true);
            } else {
                // Any other result code, a cancelled crop included, shows an informational dialog
                // whose only button closes it.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(pref.getString(Constants.STRING_720))
                        .setMessage(pref.getString(Constants.STRING_721))
                        .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            }
        }

    }

    /**
     * Starting with this fragment routes the result to this fragment's onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void pickImage() {
        CropImage.activity()
                .setAllowRotation(true)
                .setActivityTitle(pref.getString(Constants.STRING_173))
                .setAutoZoomEnabled(true)
                .setFixAspectRatio(true)
                .setBackgroundColor(getResources().getColor(R.color.black_25_transparent))
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setBorderLineColor(Color.BLACK)
                .setBorderLineThickness(1f)
                .start(getContext(), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ALL) {
            // Both entries must be granted; a partial grant or an empty result leaves the cropper
            // closed with no message, and the user has to tap the picture again.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        }
    }
}
