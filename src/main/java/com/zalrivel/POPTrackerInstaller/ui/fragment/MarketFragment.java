/*
 * Lists markets for the user to pick as a filter and saves the pick into shared constants.
 * onCreateView binds the views, labels the toolbar from preferences and sets up an empty list. It
 * then fetches markets filtered by the current campaign, advertiser, media vendor and media type
 * ids. Each returned market is marked against the comma-separated MARKETS_ID, and an "all" entry
 * with id "0" is put first. The toolbar action writes the adapter's selection back to MARKETS_ID
 * and MARKETS and then goes back.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.os.Bundle;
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
import com.zalrivel.POPTrackerInstaller.adapter.MarketListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetMarketResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketFragment extends BaseFragment {

    MarketListAdapter adapter;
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

    Unbinder unbinder;

    /**
     * Backing list for the adapter; it is cleared when the view is created and filled once per
     * response, with the "all" entry at index 0.
     */
    private ArrayList<GetMarketResponse.Datum> arrayList =new ArrayList<GetMarketResponse.Datum>();

    public MarketFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_advertiser_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setToolBar();
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView(){
        // Clearing matters when the view is recreated, since the fragment instance and this list
        // survive that; the adapter stays empty until the response arrives.
        arrayList.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MarketListAdapter(getActivity());
        rvList.setAdapter(adapter);

        adapter.addAll(arrayList);

        adapter.setEventListener(new MarketListAdapter.EventListener() {
            @Override
            public void onClick(int position) {

            }
        });

        callAPI();
    }

    private  void callAPI(){
        // Without a connection no request is made and only the no-internet dialog shows, leaving
        // the list empty.
        if (com.zalrivel.POPTrackerInstaller.utils.Utils.checkConnection(getActivity())) {
            showProgressDialog();
            getMarketList();
        } else {
            showNoInternetDialog();
        }
    }

    private void getMarketList() {

        // An id of "0", the value the "all" entry uses, is sent as an empty string; for example
        // CAMPAIGNS_ID "0" sends "", while "5" is sent unchanged.
        Call<GetMarketResponse> call = requestAPI.getMarkets(com.zalrivel.POPTrackerInstaller.utils.Utils.getLoginResponse(getActivity()).getData().getUserId(),
                Constants.CAMPAIGNS_ID.equalsIgnoreCase("0") ? "" : Constants.CAMPAIGNS_ID,
                Constants.ADVERTISERS_ID.equalsIgnoreCase("0") ? "" : Constants.ADVERTISERS_ID,
                Constants.MEDIAVENDOR_ID.equalsIgnoreCase("0") ? "" : Constants.MEDIAVENDOR_ID,
                Constants.MEDIATYPE_ID.equalsIgnoreCase("0") ? "" : Constants.MEDIATYPE_ID);
                call.enqueue(new Callback<GetMarketResponse>() {
            @Override
            public void onResponse(Call<GetMarketResponse> call, Response<GetMarketResponse> response) {
                // The progress dialog is dismissed first on every outcome, and each error path
                // shows the same dialog.
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {

                        // The split trims spaces around commas, so "3, 7" gives ["3","7"]; a
                        // market is marked selected only when its id string matches one of these
                        // exactly.
                        List<String> items = Arrays.asList(Constants.MARKETS_ID.split("\\s*,\\s*"));

                        for (int i=0;i< response.body().getData().size();i++){
                            if(items.contains(response.body().getData().get(i).getMarketId())){
                                response.body().getData().get(i).setSelected(true);
                            }else{
                                response.body().getData().get(i).setSelected(false);
                            }
                        }

                        arrayList.addAll(response.body().getData());
                        // The "all" entry is inserted at index 0 after the real markets are added,
                        // and it is selected only when MARKETS_ID is "0".
                        GetMarketResponse.Datum all = new GetMarketResponse().new Datum();
                        all.setMarketId("0");
                        all.setMarketName(pref.getString(Constants.STRING_212));
                        all.setSelected(Constants.MARKETS_ID.equalsIgnoreCase("0") ? true : false);
                        arrayList.add(0, all);

                        adapter.addAll(arrayList);
                        // If the adapter reports no selected name, row 0, the "all" entry, is
                        // selected instead; for example MARKETS_ID "12" with no market 12 returned
                        // leaves every row unselected, so row 0 gets picked.
                        if (adapter.getSelectedName().isEmpty()){
                            adapter.getItem(0).setSelected(true);
                            adapter.notifyDataSetChanged();
                        }
                    } else {

                       com.zalrivel.POPTrackerInstaller.utils.Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231),pref.getString(Constants.STRING_95));
                    }
                } else {

                    com.zalrivel.POPTrackerInstaller.utils.Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231),pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(Call<GetMarketResponse> call, Throwable t) {
                dismissProgressDialog();

                com.zalrivel.POPTrackerInstaller.utils.Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231),pref.getString(Constants.STRING_95));
            }
        });
    }

    private void setToolBar(){

            txtTitle.setText(pref.getString(Constants.STRING_131));
            txtMenuOne.setText(pref.getString(Constants.STRING_252));
            txtMenu.setText(pref.getString(Constants.STRING_253));
            // The action that saves the selection.
            txtMenu.setVisibility(View.VISIBLE);

        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imgBack)
    public void onBackClicked() {
        getActivity().onBackPressed();
    }

    @OnClick({ R.id.txtMenu})
    public void onViewClicked() {
        // Saving the choice into the constants means the next visit to this list marks the same
        // markets again, and the next market request uses the stored id.
        Constants.MARKETS_ID = adapter.getSelectedId();
        Constants.MARKETS =  adapter.getSelectedName();

        getActivity().onBackPressed();
    }
}
