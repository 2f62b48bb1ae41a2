/*
 * Shows a contact profile screen. onCreateView binds the views through ButterKnife, fills the
 * fixed labels with strings read from pref, and then requests the installer profile for
 * Constants.CONTACTUSERID. The Retrofit callback fills in the name, phone, email and group texts
 * and loads a circular avatar with Glide, switching to the default profile image if that load
 * fails. An unsuccessful answer or a network failure shows the same error dialog, and having no
 * connection shows the no-internet dialog instead. The view fields are usable only between bind in
 * onCreateView and unbind in onDestroyView.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.LoginResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileContactFragment extends BaseFragment {


    /**
     * None of these view fields is set in this class; ProfileContactFragment_ViewBinding assigns
     * them when ButterKnife.bind runs and sets them back to null on unbind.
     */
    DTextView text_email;
    DTextView tv_telephone;
    DTextView txtTitle;
    DTextView txtMenuOne;
    DTextView txtMenu;
    ImageView imgBack;
    Toolbar toolbar;
    ImageView imgProfile;
    DTextView txtPhone;
    DTextView txtUserName;
    DTextView txtMediaGroupName;
    DTextView txtEmail;
    LinearLayout llLogout;
    /**
     * Kept from bind so that onDestroyView can clear the view fields again.
     */
    Unbinder unbinder;

    public ProfileContactFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_profile, container, false);
        // bind must run before any setText below, because every view field is null until it does.
        unbinder = ButterKnife.bind(this, contentView);
        txtTitle.setText(pref.getString(Constants.STRING_224));

        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));

        tv_telephone.setText(pref.getString(Constants.STRING_225));
        text_email.setText(pref.getString(Constants.STRING_3));
        // The request starts only after the layout is bound, so its callback can write straight
        // into the views.
        callAPI();
        return contentView;
    }

    private void callAPI() {
        if (Utils.checkConnection(getActivity())) {
            // enqueue returns at once, and the result arrives later in onResponse or onFailure.
            Call<LoginResponse> responseCall = requestAPI.getInstallerProfile(Constants.CONTACTUSERID);
            responseCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // An answer that comes after the user has left the page has no views to fill.
                    if (getView() == null) {
                        return;
                    }
                    // There are two checks: the HTTP status first, then the body's own success
                    // flag. Both failing branches show the same dialog that onFailure shows.
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            txtPhone.setText(response.body().getData().getUserPhone());
                            txtEmail.setText(response.body().getData().getUserEmail());
                            txtUserName.setText(response.body().getData().getUserName());
                            txtMediaGroupName.setText(response.body().getData().getMediaInstallerGroupName());
                            // The progress dialog stays up until Glide reports an outcome, and
                            // each listener method below dismisses it.
                            showProgressDialog();
                            Glide.with(getActivity()).load(getImagePath(response.body().getData()))
                                    .apply(RequestOptions.circleCropTransform())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            dismissProgressDialog();
                                            // Loads the default profile image instead. post queues
                                            // the new load on the view, so it starts after this
                                            // failure callback has returned. Returning false
                                            // leaves the normal failure handling to Glide.
                                            imgProfile.post(() -> Glide.with(getActivity()).load(response.body().getData().getDefaultProfile()).apply(RequestOptions.circleCropTransform()).into(imgProfile));
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            dismissProgressDialog();
                                            return false;
                                        }
                                    })
                                    .into(imgProfile);
                        } else {
                            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_118), pref.getString(Constants.STRING_247));
                        }
                    } else {
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_118), pref.getString(Constants.STRING_247));
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_118), pref.getString(Constants.STRING_247));
                }
            });
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Only a null avatar falls back to the default profile; any non-null avatar value is loaded as
     * it is.
     */
    private String getImagePath(LoginResponse.Data data) {
        String imagePath;
        if (data.getUserAvatar() == null)
            imagePath = data.getDefaultProfile();
        else
            imagePath = data.getUserAvatar();
        return imagePath;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null. Calling unbind a second time on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * The binding class connects this method to the click on imgBack, so the back image behaves
     * like the system back key.
     */
    public void onViewClicked() {
        getActivity().onBackPressed();
    }



}
