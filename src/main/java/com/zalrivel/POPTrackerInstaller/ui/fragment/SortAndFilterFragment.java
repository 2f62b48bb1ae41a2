/*
 * Shows the current filter and sort choices, each read from static fields in Constants, and opens
 * a picker screen when a row is tapped. onCreateView fills the labels, toolbar and current values.
 * It also plays a one-time scale-in animation when a static flag asks for it, and shows a dialog
 * that goes back when there is no connection. txtMenuOne resets every filter before going back,
 * while txtMenu goes back and keeps them. Because the values live in static state, any change made
 * elsewhere shows up here the next time onCreateView runs.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class SortAndFilterFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.text_advertise)
    DTextView text_advertise;
    @BindView(R.id.text_campaign)
    DTextView text_campaign;
    @BindView(R.id.text_mediavendor)
    DTextView text_mediavendor;
    @BindView(R.id.text_mediatype)
    DTextView text_mediatype;
    @BindView(R.id.text_market)
    DTextView text_market;
    @BindView(R.id.text_sortby)
    DTextView text_sortby;
    @BindView(R.id.txtAdvertiser)
    DTextView txtAdvertiser;
    @BindView(R.id.llAdvertiser)
    LinearLayout llAdvertiser;
    @BindView(R.id.txtCampaign)
    DTextView txtCampaign;
    @BindView(R.id.llCampaigns)
    LinearLayout llCampaigns;
    @BindView(R.id.txtMediaVendor)
    DTextView txtMediaVendor;
    @BindView(R.id.llMediaVendor)
    LinearLayout llMediaVendor;
    @BindView(R.id.txtMediaType)
    DTextView txtMediaType;
    @BindView(R.id.llMediaType)
    LinearLayout llMediaType;
    @BindView(R.id.txtMarket)
    DTextView txtMarket;
    @BindView(R.id.llMarkets)
    LinearLayout llMarkets;
    @BindView(R.id.txtSortby)
    DTextView txtSortby;
    @BindView(R.id.llSortby)
    LinearLayout llSortby;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The section labels are looked up in pref by Constants keys.
        text_advertise.setText(pref.getString(Constants.STRING_127));
        text_campaign.setText(pref.getString(Constants.STRING_128));
        text_mediavendor.setText(pref.getString(Constants.STRING_129));
        text_mediatype.setText(pref.getString(Constants.STRING_130));
        text_market.setText(pref.getString(Constants.STRING_131));
        text_sortby.setText(pref.getString(Constants.STRING_132));
        // setInit below sets txtSortby again from Constants.SORTBY.
        txtSortby.setText(pref.getString(Constants.STRING_133));

        setToolBar();
        setInit();
        // The flag is cleared when the animation ends, so the scale-in plays once; later view
        // creations skip it unless the flag is set true again.
        if (Constants.isSortAndFilterAnim) {
            // Grows the whole view horizontally from scale 0 to 1 over 300 ms, easing in and out.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setDuration(300);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Constants.isSortAndFilterAnim = false;
                }
            });
            objectAnimator.start();
        }
        // With no connection, a dialog that cannot be cancelled is shown; its only button leaves
        // the screen, so filters cannot be chosen offline.
        if (!Utils.checkConnection(getActivity())) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(pref.getString(Constants.STRING_186))
                    .setCancelable(false)
                    .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().onBackPressed();
                        }
                    }).create().show();
        }
        return view;
    }

    /**
     * A filter name of "All" is shown as the pref text under STRING_212, and any other value is
     * shown as stored. The sort row shows STRING_133 only for "Closest Display" and STRING_134 for
     * every other value.
     */
    private void setInit() {
        // equals is called on each static value, so each of these fields must be non-null when
        // this runs.
        if (Constants.ADVERTISERS.equals("All")) {
            txtAdvertiser.setText(pref.getString(Constants.STRING_212));
        } else {
            txtAdvertiser.setText(Constants.ADVERTISERS);
        }
        if (Constants.CAMPAIGNS.equals("All")) {
            txtCampaign.setText(pref.getString(Constants.STRING_212));
        } else {
            txtCampaign.setText(Constants.CAMPAIGNS);
        }
        if (Constants.MEDIAVENDOR.equals("All")) {
            txtMediaVendor.setText(pref.getString(Constants.STRING_212));
        } else {
            txtMediaVendor.setText(Constants.MEDIAVENDOR);
        }
        if (Constants.MEDIATYPE.equals("All")) {
            txtMediaType.setText(pref.getString(Constants.STRING_212));
        } else {
            txtMediaType.setText(Constants.MEDIATYPE);
        }
        if (Constants.MARKETS.equals("All")) {
            txtMarket.setText(pref.getString(Constants.STRING_212));
        } else {
            txtMarket.setText(Constants.MARKETS);
        }
        if (Constants.SORTBY.equals("Closest Display")) {
            txtSortby.setText(pref.getString(Constants.STRING_133));
        } else {
            txtSortby.setText(pref.getString(Constants.STRING_134));
        }
    }

    /**
     * Both toolbar actions are made visible here; their clicks are handled in onViewClicked.
     */
    private void setToolBar() {
        txtTitle.setText(pref.getString(Constants.STRING_97));
        txtMenu.setVisibility(View.VISIBLE);
        txtMenu.setText(pref.getString(Constants.STRING_126));

        txtMenuOne.setVisibility(View.VISIBLE);
        txtMenuOne.setText(pref.getString(Constants.STRING_102));

        txtMenu.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; afterwards the bound fields are null.
        unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * All eight bound ids share this handler, and the id of the clicked view selects the action.
     */
    @OnClick({R.id.txtMenuOne, R.id.txtMenu, R.id.llAdvertiser, R.id.llCampaigns, R.id.llMediaVendor, R.id.llMediaType, R.id.llMarkets, R.id.llSortby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtMenuOne:
                try {
                    // Resets all filter ids to "0", and their names to "All", before leaving.
                    Constants.ADVERTISERS_ID = "0";
                    Constants.CAMPAIGNS_ID = "0";
                    Constants.MEDIAVENDOR_ID = "0";
                    Constants.MEDIATYPE_ID = "0";
                    Constants.MARKETS_ID = "0";
                    // SORTBY is not reset here, so the sort choice survives this reset.
                    Constants.ADVERTISERS = Constants.CAMPAIGNS = Constants.MEDIAVENDOR = Constants.MEDIATYPE = Constants.MARKETS = "All";
                    getActivity().onBackPressed();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Goes back without changing the static filter values, so the current choices are
            // kept.
            case R.id.txtMenu:
                getActivity().onBackPressed();
                break;
            case R.id.llAdvertiser:
                // mFragmentNavigation is inherited rather than declared here; when it is null, the
                // tap does nothing.
                if (mFragmentNavigation != null) {
                    // Each row pushes a new picker instance. The choice travels back only through
                    // the static fields that setInit reads.
                    mFragmentNavigation.pushFragment(new AdvertiserFragment());
                }
                break;
            case R.id.llCampaigns:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new CampaignsFragment());
                }
                break;
            case R.id.llMediaVendor:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new MediaVendorFragment());
                }
                break;
            case R.id.llMediaType:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new MediaTypeFragment());
                }
                break;
            case R.id.llMarkets:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new MarketFragment());
                }
                break;
            case R.id.llSortby:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new SortByFragment());
                }
                break;
        }
    }
}
