/*
 * Shows the advertisers from the server as a list in which several rows can start selected, and on
 * a tap of the back image saves the adapter's selected ids and names into static Constants fields.
 * onCreateView binds the views, sets the toolbar, prepares an empty list and starts the request.
 * When it returns, each row is marked if its id is in the comma-separated stored list, and a row
 * with id "0" is put first. The stored ids read here are the ones written by onViewClicked on an
 * earlier visit.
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
import com.zalrivel.POPTrackerInstaller.adapter.AdvertiserListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetAdvertiserResponse;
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
 * Gets pref, requestAPI and the progress and no-internet dialogs from the base class.
 */
public class AdvertiserFragment extends BaseFragment {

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
     * Owned by the fragment instance, so it persists across view rebuilds until cleared.
     */
    private ArrayList<GetAdvertiserResponse.Datum> arrayList = new ArrayList<>();
    AdvertiserListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertiser_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        setToolBar();

        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {

        // Emptied because the callback appends and the fragment can be given a new view while
        // keeping this list.
        arrayList.clear();

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdvertiserListAdapter(getActivity());
        rvList.setAdapter(adapter);
        adapter.addAll(arrayList);
        // The tap listener is empty; the selection is read only in onViewClicked.
        adapter.setEventListener(new AdvertiserListAdapter.EventListener() {
            @Override
            public void onClick(int itemPos) {

            }
        });

        callAPI();

    }

    private void callAPI() {
        if (Utils.checkConnection(getActivity())) {
            showProgressDialog();
            getAdvertiseList();
        } else {
            // The base class's dialog is used here instead of a local one.
            showNoInternetDialog();
        }
    }


    private void getAdvertiseList() {
        // Only the user id from the stored login response is sent; the stored advertiser ids are
        // used locally to mark rows.
        Call<GetAdvertiserResponse> call = requestAPI.getAdvertisers(Utils.getLoginResponse(getActivity()).getData().getUserId());
        call.enqueue(new Callback<GetAdvertiserResponse>() {
            @Override
            public void onResponse(Call<GetAdvertiserResponse> call, Response<GetAdvertiserResponse> response) {
                // Called first so the progress dialog closes on every outcome.
                dismissProgressDialog();
                if (response.isSuccessful()) {

                    if (response.body().isSuccess()) {
                        // Splits on commas and trims spaces around each one: "3, 7 ,9" gives "3",
                        // "7" and "9", so several rows can start selected.
                        List<String> items = Arrays.asList(Constants.ADVERTISERS_ID.split("\\s*,\\s*"));
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (items.contains(response.body().getData().get(i).getAdvertiserID())) {
                                response.body().getData().get(i).setSelected(true);
                            } else {
                                response.body().getData().get(i).setSelected(false);
                            }
                        }
                        arrayList.addAll(response.body().getData());
                        // Datum is an inner class, so a GetAdvertiserResponse instance is created
                        // just to build it.
                        GetAdvertiserResponse.Datum datum = new GetAdvertiserResponse().new Datum();
                        datum.setAdvertiserID("0");
                        datum.setAdvertiserName(pref.getString(Constants.STRING_212));
                        // Selected only when the whole stored string is "0"; with "0,3" this row
                        // stays unselected while row "3" is selected.
                        datum.setSelected(Constants.ADVERTISERS_ID.equalsIgnoreCase("0") ? true : false);

                        // Index 0 puts the extra row above all server rows.
                        arrayList.add(0, datum);

                        adapter.addAll(arrayList);
                        // When the adapter's selected name is empty, the top "0" row is marked and
                        // the list redrawn.
                        if (adapter.getSelectedName().isEmpty()) {
                            adapter.getItem(0).setSelected(true);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A body flagged unsuccessful and an HTTP error status both show the same
                        // dialog and add no rows.
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(Call<GetAdvertiserResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231),
                        pref.getString(Constants.STRING_95));
            }
        });
    }

    private void setToolBar() {
        txtTitle.setText(pref.getString(Constants.STRING_127));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {

        // The stored selection is read back by getAdvertiseList, which splits ADVERTISERS_ID on
        // commas, the next time this screen opens.
        Constants.ADVERTISERS_ID = adapter.getSelectedId();
        Constants.ADVERTISERS = adapter.getSelectedName();
        getActivity().onBackPressed();
    }
}
