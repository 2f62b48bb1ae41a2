/*
 * Fetches the campaigns for the logged-in user, filtered by the advertiser in
 * Constants.ADDNEWADVERTISERS_ID. It shows them in a single-choice list and, when the back image
 * is tapped, writes the chosen campaign's id and name back into Constants. onCreateView binds the
 * views, sets the toolbar labels, sets up the list and starts the request. The response marks the
 * item whose id matches ADDNEWCAMPAIGNS_ID as selected and places an entry with id "0" at the head
 * of the list. Static Constants fields carry the current advertiser and campaign choice in and
 * out.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.zalrivel.POPTrackerInstaller.adapter.CampainsSingleListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetCampaingnsResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCampaignsFragment extends BaseFragment {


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
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Kept from onCreateView so onDestroyView can release this view's bindings.
     */
    Unbinder unbinder;

    /**
     * Holds the server items plus the leading id "0" entry; cleared whenever the view is rebuilt
     * so items are not listed twice.
     */
    private ArrayList<GetCampaingnsResponse.Datum> arrayList =new ArrayList<>();
    CampainsSingleListAdapter adapter;
    public AddCampaignsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_advertiser_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setToolBar();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        arrayList.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new CampainsSingleListAdapter(getActivity());
        rvList.setAdapter(adapter);
        adapter.addAll(arrayList);
        // The click handler is empty; the chosen item is read from the adapter only when the back
        // image is tapped.
        adapter.setEventListener(new CampainsSingleListAdapter.EventListener() {
            @Override
            public void onClick(int position) {

            }
        });
        callAPI();
    }

    private void callAPI() {
        // Without a connection, no request is made and the screen offers only a way back.
        if(Utils.checkConnection(getActivity())) {
            showProgressDialog();
            getCampaignList();
        }
        else
        {
            // setCancelable(false) leaves the button as the only way to close the dialog, and that
            // button also leaves the fragment.
            new AlertDialog.Builder(getActivity())
                    .setMessage(pref.getString(Constants.STRING_186))
                    .setCancelable(false)
                    .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                            getActivity().onBackPressed();
                        }
                    }).create().show();
        }
    }
    private void getCampaignList() {
        // An advertiser id of "0" is sent as an empty string, while any other id is sent as is:
        // "0" gives "", "12" gives "12".
        Call<GetCampaingnsResponse> getCampaingnsResponseCall = requestAPI.getCampaignsAddDisplay(Utils.getLoginResponse(getActivity()).getData().getUserId(),
                Constants.ADDNEWADVERTISERS_ID.equalsIgnoreCase("0") ? "" : Constants.ADDNEWADVERTISERS_ID);
        getCampaingnsResponseCall.enqueue(new Callback<GetCampaingnsResponse>() {
            @Override
            public void onResponse(Call<GetCampaingnsResponse> call, Response<GetCampaingnsResponse> response) {
                dismissProgressDialog();
                // A non-2xx response and a body with success false both show the same error
                // dialog.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Every item is set explicitly, so only ids matching ADDNEWCAMPAIGNS_ID
                        // stay checked: with "5" stored, the item with campaignId "5" is selected
                        // and the rest are cleared.
                        for (int i=0;i<response.body().getData().size();i++) {
                            if(Constants.ADDNEWCAMPAIGNS_ID.equalsIgnoreCase(response.body().getData().get(i).getCampaignId())){
                                response.body().getData().get(i).setSelected(true);
                            }else{
                                response.body().getData().get(i).setSelected(false);
                            }
                        }
                        arrayList.addAll(response.body().getData());
                        GetCampaingnsResponse getCampaingnsResponse =new GetCampaingnsResponse();
                        // Datum is an inner class, so an enclosing GetCampaingnsResponse instance
                        // is created just to construct it.
                        GetCampaingnsResponse. Datum datum =getCampaingnsResponse.new Datum();
                        datum.setCampaignId("0");
                        datum.setCampaignName(pref.getString(Constants.STRING_216));
                        // The leading entry starts selected when the stored campaign id is "0".
                        datum.setSelected(Constants.ADDNEWCAMPAIGNS_ID.equalsIgnoreCase("0"));
                        // Inserted at index 0 after the server items are added, so it always heads
                        // the list.
                        arrayList.add(0, datum);
                        adapter.addAll(arrayList);
                        // When the adapter reports no selected name, for example when the stored
                        // id matches no returned campaign, the id "0" entry at position 0 becomes
                        // the selection.
                        if (adapter.getSelectedName().isEmpty()) {
                            adapter.getItem(0).setSelected(true);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                } else {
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
        txtTitle.setText(pref.getString(Constants.STRING_238));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so nothing may use them after this point.
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack})
    public void onViewClicked() {
        // Both the id and the name are written, so a caller can read the selection after
        // returning.
        // A list that did not load keeps the earlier choice.
        if (!adapter.checkSize()) {
            Constants.ADDNEWCAMPAIGNS_ID=adapter.getSelectedId();
            Constants.ADDNEWCAMPAIGNS=adapter.getSelectedName();
        }
        getActivity().onBackPressed();
    }


}
