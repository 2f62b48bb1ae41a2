package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class ShowImageFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgFullImage)
    ImageView imgFullImage;
    /**
     * The empty-string defaults keep the contains() checks working when getArguments() is null.
     * imgBase holds either an https URL or Base64 image data.
     */
    String imgBase = "", imgTitle = "", prefKey = "";
    /**
     * Index into the list stored under prefKey; only the delete confirmation reads it.
     */
    int imgPosition;
    /**
     * Replaced with the list read from preferences on each delete, so its starting content is
     * never read.
     */
    public ArrayList<SubmitInstallRequest> arryPendingInstallItemType = new ArrayList<>();

    /**
     * position must be a valid index into the list saved under prefkey for the delete action to
     * succeed.
     */
    public static ShowImageFragment newInstance(String image, String title, int position, String prefkey) {

        Bundle args = new Bundle();
        args.putString(Constants.IMG_URL, image);
        args.putString(Constants.IMG_TITLE, title);
        args.putInt(Constants.IMG_POSITION, position);
        // The preference key is stored under a literal name, and onCreate must read it back with
        // the same literal.
        args.putString("prefKey", prefkey);
        ShowImageFragment fragment = new ShowImageFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: empty strings and position 0.
        if (getArguments() != null) {
            imgBase = getArguments().getString(Constants.IMG_URL);
            imgTitle = getArguments().getString(Constants.IMG_TITLE);
            prefKey = getArguments().getString("prefKey");
            imgPosition = getArguments().getInt(Constants.IMG_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_image, container, false);
        // Binding must happen before setToolBar and setImage, because both use the bound views.
        // The returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setToolBar();
        setImage();
        return view;
    }

    private void setImage() {
        // Both listener callbacks, success and failure, dismiss the progress dialog, so it does
        // not stay on screen after Glide finishes either way.
        showProgressDialog();
        if (!imgBase.contains("https://")) {
            Glide.with(getActivity())
                    .asDrawable()
                    .load(Base64.decode(imgBase, Base64.DEFAULT))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            dismissProgressDialog();
                            // Returning false keeps Glide's normal handling, so the target still
                            // receives the loaded image or the error result.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            dismissProgressDialog();
                            return false;
                        }
                    })
                    .into(imgFullImage);
        } else {
            Glide.with(getActivity())
                    .asDrawable()
                    .load(imgBase)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            dismissProgressDialog();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            dismissProgressDialog();
                            return false;
                        }
                    })
                    .into(imgFullImage);
        }

    }

    private void setToolBar() {
        // These texts are looked up in pref by Constants keys. The title is then replaced by
        // imgTitle just below.
        txtTitle.setText(pref.getString(Constants.STRING_253));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));

        txtTitle.setText(imgTitle);
        // Only Base64 images get the delete action; https images hide txtMenu, so they cannot be
        // removed from this screen.
        if (!imgBase.contains("https://")) {
            txtMenu.setVisibility(View.VISIBLE);
            txtMenu.setText(pref.getString(Constants.STRING_215));
            txtMenu.setTextColor(getResources().getColor(R.color.orrange));
            // The click only opens a confirmation; nothing is removed until the positive button is
            // pressed.
            txtMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWarning();
                }
            });
        } else {
            txtMenu.setVisibility(View.GONE);
        }
        imgBack.setVisibility(View.VISIBLE);

    }


    private void showWarning() {
        // Runs on the UI thread and is skipped when the activity is finishing, because showing a
        // dialog on a closing window fails.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!getActivity().isFinishing()) {
                    try {
                        // The dialog cannot be cancelled, so the user must choose one of its two
                        // buttons.
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                .setTitle(pref.getString(Constants.STRING_118))
                                .setMessage(pref.getString(Constants.STRING_119))
                                .setCancelable(false)
                                .setPositiveButton(pref.getString(Constants.STRING_112),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The list is read again from preferences when the
                                                // user confirms, so the removal applies to the
                                                // currently saved data.
                                                arryPendingInstallItemType = Utils.getSavedPendingItemArray(getContext(), prefKey);
                                                // remove(int) removes by index and shifts later
                                                // entries down; an index outside the list throws
                                                // IndexOutOfBoundsException. For example, with three
                                                // saved items and imgPosition 1, the middle item is
                                                // removed and two remain.
                                                arryPendingInstallItemType.remove(imgPosition);
                                                Gson gson = new Gson();
                                                String json = gson.toJson(arryPendingInstallItemType);
                                                // The whole list is serialized again and overwrites
                                                // the value under prefKey.
                                                pref.putString(prefKey, json);
                                                // Leaves the screen after saving, since the shown
                                                // image no longer has an entry.
                                                getActivity().onBackPressed();
                                            }
                                        })
                                .setNegativeButton(pref.getString(Constants.STRING_102),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .create();
                        alertDialog.show();

                        // AlertDialog.getButton returns the buttons only once the dialog has been
                        // shown, which is why the colors are set after show().
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getActivity()
                                .getResources().getColor(R.color.colorPrimary));
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getActivity()
                                .getResources().getColor(R.color.colorPrimary));
                    } catch (WindowManager.BadTokenException e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() + "  \npackage " + getActivity().getPackageResourcePath());
                        Log.e("WindowManagerBad ", e.toString());
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() + "  \npackage " + getActivity().getPackageResourcePath());
                        Log.e("WindowManagerBad ", e.toString());
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time throws.
        unbinder.unbind();
    }

    /**
     * Reached through the debounced listener that the view binding puts on imgBack.
     */
    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }
}
