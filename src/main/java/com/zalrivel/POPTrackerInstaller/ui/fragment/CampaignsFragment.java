/*
 * Shows the campaigns of the advertisers chosen in Constants.ADVERTISERS_ID as a selectable list,
 * headed by an all-campaigns row with id "0". onCreateView binds the views, fills the toolbar and
 * starts the request. The response marks each row whose id appears in the comma-separated
 * Constants.CAMPAIGNS_ID. The back icon writes the adapter's selection into Constants.CAMPAIGNS_ID
 * and Constants.CAMPAIGNS before leaving. Those static fields are both the input and the output of
 * this screen, so the choice is there the next time it opens.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.CampainsListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetCampaingnsResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the campaigns of the chosen advertisers and marks the ones saved in
 * Constants.CAMPAIGNS_ID; the choice is saved back when the back arrow is tapped.
 */
public class CampaignsFragment extends BaseFragment {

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
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Released in onDestroyView; after that, every bound view field is null.
     */
    Unbinder unbinder;
    /**
     * Rows built from the response. initRecyclerView clears it first, so a recreated view does not
     * add to rows from an earlier one.
     */
    private ArrayList<GetCampaingnsResponse.Datum> arrayList = new ArrayList<>();
    CampainsListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before setToolBar and initRecyclerView, because both use the bound
        // fields.
        View rootView = inflater.inflate(R.layout.fragment_advertiser_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setToolBar();
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        arrayList.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CampainsListAdapter(getActivity());
        rvList.setAdapter(adapter);
        // The adapter is given the list that was just cleared, which is empty; the rows arrive
        // later in getCampaignList's response.
        adapter.addAll(arrayList);
        callAPI();
    }

    private void callAPI() {
        // With no connection nothing is requested, and the list stays empty behind the no-internet
        // dialog.
        if (Utils.checkConnection(getActivity())) {
            showProgressDialog();
            getCampaignList();
        } else {
            showNoInternetDialog();
        }
    }

    private void getCampaignList() {
        // The user id comes from the stored login. An ADVERTISERS_ID of "0" is sent as an empty
        // string instead of "0".
        Call<GetCampaingnsResponse> call = requestAPI.getCampaignsForSortFilter(Utils.getLoginResponse(getActivity()).getData().getUserId(),
                Constants.ADVERTISERS_ID.equalsIgnoreCase("0") ? "" : Constants.ADVERTISERS_ID);
        call.enqueue(new Callback<GetCampaingnsResponse>() {
            @Override
            public void onResponse(Call<GetCampaingnsResponse> call, Response<GetCampaingnsResponse> response) {
                // The progress dialog is dismissed on every outcome, before the body is looked at.
                dismissProgressDialog();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The pattern splits on commas and absorbs the spaces around them: "12, 15"
                    // gives ["12", "15"]. Ids are then compared exactly, so case and any other
                    // characters must match.
                    List<String> items = Arrays.asList(Constants.CAMPAIGNS_ID.split("\\s*,\\s*"));
                    for (GetCampaingnsResponse.Datum datum : response.body().getData()) {
                        datum.setSelected(items.contains(datum.getCampaignId()));
                    }
                    arrayList.addAll(response.body().getData());
                    // A row made up here with id "0" and the label from STRING_212. It is selected
                    // only when the saved choice is exactly "0", as a split list like "0, 12" does
                    // not count.
                    GetCampaingnsResponse.Datum all = new GetCampaingnsResponse().new Datum();
                    all.setCampaignId("0");
                    all.setCampaignName(pref.getString(Constants.STRING_212));
                    all.setSelected(Constants.CAMPAIGNS_ID.equalsIgnoreCase("0"));
                    arrayList.add(0, all);

                    adapter.addAll(arrayList);
                    // If no saved id matched any row, the first row (the "0" entry) is selected,
                    // so the list opens with a choice.
                    if (adapter.getSelectedName().isEmpty()) {
                        adapter.getItem(0).setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A reply that fails at HTTP level or reports isSuccess false gets the same
                    // dialog as a network failure.
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(Call<GetCampaingnsResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
            }
        });
    }

    private void setToolBar() {
        // The toolbar labels come from stored strings chosen by key, not from resources.
        txtTitle.setText(pref.getString(Constants.STRING_128));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, clearing the bound fields once the view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        // The adapter decides the format of both values. getCampaignList later splits CAMPAIGNS_ID
        // on commas, so the two must agree.
        Constants.CAMPAIGNS_ID = adapter.getSelectedId();
        Constants.CAMPAIGNS = adapter.getSelectedName();
        // Leaves through the host activity's back handling, but only after the choice has been
        // stored.
        getActivity().onBackPressed();
    }
}
