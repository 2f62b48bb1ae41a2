/*
 * Shows a single-choice list of media vendors from the server and, when the back image is tapped,
 * stores the chosen vendor's id and name in static Constants fields shared with other screens.
 * onCreateView binds views, sets the toolbar texts, then builds an empty list and starts the
 * request. When the reply arrives, the row matching the stored vendor id is marked, a row with id
 * "0" is put in front, and the adapter gets the rows. The campaign and advertiser ids sent with
 * the request come from the same shared Constants fields.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.zalrivel.POPTrackerInstaller.adapter.MediaVendorSingleListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetMediaVendorResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses pref, requestAPI and the progress dialog helpers from the base class.
 */
public class AddMediaVendorFragment extends BaseFragment {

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
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;

    /**
     * Belongs to the fragment instance, so it can outlive the view that showed it.
     */
    private ArrayList<GetMediaVendorResponse.Datum> arrayList = new ArrayList<>();
    MediaVendorSingleListAdapter adapter;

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

        // The callback appends to this list, and the fragment can get a new view while keeping
        // this field, so clearing here stops rows from showing twice.
        arrayList.clear();

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MediaVendorSingleListAdapter(getActivity());
        rvList.setAdapter(adapter);
        // Starts the adapter empty; the rows arrive later from getMediaVendorList.
        adapter.addAll(arrayList);
        // Does nothing on a row tap; the selection is read from the adapter only in onViewClicked.
        adapter.setEventListener(new MediaVendorSingleListAdapter.EventListener() {
            @Override
            public void onClick(int itemPos) {

            }
        });

        callAPI();

    }

    private void callAPI() {
        if (Utils.checkConnection(getActivity())) {
            showProgressDialog();
            getMediaVendorList();
        } else {

            // Cannot be dismissed by tapping outside; its only button closes it and goes back.
            new AlertDialog.Builder(getActivity())
                    .setMessage(pref.getString(Constants.STRING_186))
                    .setCancelable(false)
                    .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            getActivity().onBackPressed();
                        }
                    }).create().show();
        }
    }


    private void getMediaVendorList() {
        // Sends the user id from the stored login response with the campaign and advertiser ids in
        // Constants; unlike the media type request, no vendor id is passed.
        Call<GetMediaVendorResponse> call = requestAPI.getMediaVendor(Utils.getLoginResponse(getActivity()).getData().getUserId(),
                Constants.ADDNEWCAMPAIGNS_ID, Constants.ADDNEWADVERTISERS_ID);

        call.enqueue(new Callback<GetMediaVendorResponse>() {
            @Override
            public void onResponse(Call<GetMediaVendorResponse> call, Response<GetMediaVendorResponse> response) {
                // Runs before any branch so the progress dialog closes on success, error status
                // and failure alike.
                dismissProgressDialog();
                if (response.isSuccessful()) {

                    if (response.body().isSuccess()) {

                        // A row is selected only when its id equals ADDNEWMEDIAVENDOR_ID, ignoring
                        // case: with stored "12" and ids "7" and "12", only "12" is selected.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (Constants.ADDNEWMEDIAVENDOR_ID.equalsIgnoreCase(response.body().getData().get(i).getMediaVendorID())) {
                                response.body().getData().get(i).setSelected(true);
                            } else {
                                response.body().getData().get(i).setSelected(false);
                            }
                        }
                        arrayList.addAll(response.body().getData());
                        // Datum is an inner class, so a GetMediaVendorResponse instance is made
                        // just to create it.
                        GetMediaVendorResponse.Datum datum = new GetMediaVendorResponse().new Datum();
                        datum.setMediaVendorID("0");
                        datum.setMediaVendorName(pref.getString(Constants.STRING_216));
                        // With stored "12" this row is unselected; it is selected only when the
                        // stored id is "0".
                        datum.setSelected(Constants.ADDNEWMEDIAVENDOR_ID.equalsIgnoreCase("0") ? true : false);
                        // Placed at index 0, so the final order in the example is "0", "7", "12".
                        arrayList.add(0, datum);

                        adapter.addAll(arrayList);
                        // If the adapter's selected name is empty, the "0" row at the top is
                        // marked and the list redrawn.
                        if (adapter.getSelectedName().isEmpty()) {
                            adapter.getItem(0).setSelected(true);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An unsuccessful flag in the body and an HTTP error status give the same
                        // dialog, and no rows are added.
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(Call<GetMediaVendorResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231),
                        pref.getString(Constants.STRING_95));
            }
        });
    }

    private void setToolBar() {
        txtTitle.setText(pref.getString(Constants.STRING_129));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views; the binding throws if it is unbound twice.
        unbinder.unbind();
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {

        // Saves both the id and the name of the adapter's current selection before leaving the
        // screen.
        // A list that did not load keeps the earlier choice.
        if (!adapter.checkSize()) {
            Constants.ADDNEWMEDIAVENDOR_ID = adapter.getSelectedId();
            Constants.ADDNEWMEDIAVENDOR = adapter.getSelectedName();
        }

        getActivity().onBackPressed();
    }
}
